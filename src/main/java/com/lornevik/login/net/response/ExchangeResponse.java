/*
 * Response carrying one ExchangeInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.ExchangeInfo;

public class ExchangeResponse extends BaseResponse {
    public ExchangeInfo data;
}
