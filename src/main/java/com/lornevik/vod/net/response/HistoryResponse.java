/*
 * Response whose data is a list of HistoryInfo entries, plus status and message.
 */
package com.lornevik.vod.net.response;

import com.lornevik.vod.net.response.info.HistoryInfo;

import java.util.List;

public class HistoryResponse extends BaseResponse{
    public List<HistoryInfo> data;
}
