/*
 * Response whose data is the EpgItem list that EpgActivity pages through by day.
 */
package com.lornevik.live.net.response;

import com.lornevik.live.net.response.info.EpgItem;

import java.util.List;

public class EpgListResponse extends BaseResponse {
    public List<EpgItem> data;
}
