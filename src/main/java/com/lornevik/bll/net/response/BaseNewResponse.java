package com.lornevik.bll.net.response;

/**
 * Envelope of the newer endpoints: status (1 is success), message and the payload in data.
 * DecryptInterceptor reads it raw, where data is still the encrypted string or a JSON value.
 */
public class BaseNewResponse<T> {
    public int status;
    public String message;
    public T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
