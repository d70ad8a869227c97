/*
 * Response carrying one BindEmailInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.BindEmailInfo;

public class BindEmailResponse extends BaseResponse {
    public BindEmailInfo data;
}
