/*
 * Response carrying a single IPTVInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.IPTVInfo;

public class SnacaResponse extends BaseResponse {
    public IPTVInfo data;
}
