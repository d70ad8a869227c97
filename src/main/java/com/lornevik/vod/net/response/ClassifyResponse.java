/*
 * Response whose data carries categories and keyword filters, alongside the inherited status and
 * message.
 */
package com.lornevik.vod.net.response;

public class ClassifyResponse extends BaseResponse{
    public ClassifyData data;
}
