/*
 * Response whose data is an object wrapping a list of SubscribeInfo entries, so entries are
 * reached through data.list.
 */
package com.lornevik.login.net.response;

import com.lornevik.login.net.response.info.SubscribeInfo;

import java.util.List;

public class SubscribeListResponse extends BaseResponse {
    public SubscribeList data;

    public static class SubscribeList {
        public List<SubscribeInfo> list;
    }
}
