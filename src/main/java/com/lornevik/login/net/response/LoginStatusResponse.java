/*
 * Response whose StatusInfo payload is read from a field named list.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.StatusInfo;

public class LoginStatusResponse extends BaseResponse {
    public StatusInfo list;
}
