/*
 * Response whose UpdateChannelInfo payload is read from a field named list.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.UpdateChannelInfo;

public class ChannelResponse extends BaseResponse {
    public UpdateChannelInfo list;
}
