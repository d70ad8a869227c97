/*
 * Common status and message fields that every response class extending this inherits.
 */
package com.lornevik.vod.net.response;

public class BaseResponse {
    public int status;
    public String message;
}
