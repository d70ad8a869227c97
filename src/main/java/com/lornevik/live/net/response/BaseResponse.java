/*
 * Status code and message fields that every response type here extends.
 */
package com.lornevik.live.net.response;

public class BaseResponse {
    public int status;
    public String message;

}
