/*
 * Response whose data payload is a single plain string, not an object.
 */
package com.lornevik.login.net.response;

public class AboutUsResponse extends BaseResponse {
    public String data;
}
