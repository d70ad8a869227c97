/*
 * Response carrying a type string and a list of FilterInfo entries as data.
 */
package com.lornevik.vod.net.response;

import com.lornevik.vod.net.response.info.FilterInfo;

import java.util.List;

public class FilterResponse extends BaseResponse{
    public String type;
    public List<FilterInfo> data;
}
