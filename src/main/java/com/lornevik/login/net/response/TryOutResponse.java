/*
 * Response carrying one TryOutInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.TryOutInfo;

public class TryOutResponse extends BaseResponse{
    public TryOutInfo data;
}
