/*
 * Common status code and message fields shared by the response classes that extend it.
 */
package com.lornevik.login.net.response;

public class BaseResponse {
    public int status;

    public String message;
}
