/*
 * Response carrying a single EpgDetail in data, alongside the inherited status and message.
 */
package com.lornevik.live.net.response;

import com.lornevik.live.net.response.info.EpgDetail;

public class EpgDetailResponse extends BaseResponse {
    public EpgDetail data;
}
