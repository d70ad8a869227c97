/*
 * Response wrapping one SearchResultInfo, which holds a total, a result list and a guess list.
 */
package com.lornevik.vod.net.response;

import com.lornevik.vod.net.response.info.SearchResultInfo;

public class SearchResultResponse extends BaseResponse {
    public SearchResultInfo data;
}
