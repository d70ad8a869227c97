/*
 * Response carrying a list of IPTVInfo entries in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.IPTVInfo;

import java.util.List;

public class IPTVRecommendResponse extends BaseResponse {
    public List<IPTVInfo> data;
}
