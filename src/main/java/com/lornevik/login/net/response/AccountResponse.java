/*
 * Response carrying one AccountInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.AccountInfo;

public class AccountResponse extends BaseResponse {
    public AccountInfo data;
}
