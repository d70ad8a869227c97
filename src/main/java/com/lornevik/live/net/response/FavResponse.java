/*
 * Response whose data is a list of FavInfo favourite records, plus inherited status and message.
 */
package com.lornevik.live.net.response;

import com.lornevik.live.net.response.info.FavInfo;

import java.util.List;

public class FavResponse extends BaseResponse {
    public List<FavInfo> data;
}
