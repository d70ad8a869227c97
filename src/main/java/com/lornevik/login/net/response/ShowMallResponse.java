/*
 * Response whose data object holds its own status, separate from the outer one.
 */
package com.lornevik.login.net.response;

public class ShowMallResponse extends BaseResponse {

    public MallInfo data;

    public static class MallInfo{
        public int status;
    }
}
