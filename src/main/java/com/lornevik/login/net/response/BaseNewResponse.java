package com.lornevik.login.net.response;

/**
 * The login module's name for the shared envelope com.lornevik.bll.net.response.BaseNewResponse.
 */
public class BaseNewResponse<T> extends com.lornevik.bll.net.response.BaseNewResponse<T> {
}
