/*
 * Response carrying one PrivilegesInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.PrivilegesInfo;

public class PrivilegesResponse extends BaseResponse {
    public PrivilegesInfo data;
}
