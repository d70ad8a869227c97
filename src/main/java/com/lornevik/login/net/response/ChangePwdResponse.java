/*
 * Response carrying one ChangePwdInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.ChangePwdInfo;

public class ChangePwdResponse extends BaseResponse {
    public ChangePwdInfo data;
}
