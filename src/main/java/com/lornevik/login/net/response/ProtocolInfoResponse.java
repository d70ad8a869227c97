/*
 * Response carrying one ProtocolInfo object in its data field.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.ProtocolInfo;

public class ProtocolInfoResponse extends BaseResponse{
    public ProtocolInfo data;
}
