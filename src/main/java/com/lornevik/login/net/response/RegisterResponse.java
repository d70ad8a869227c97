/*
 * Response carrying one RegisterData object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.RegisterData;

public class RegisterResponse extends BaseResponse {
    public RegisterData data;
}
