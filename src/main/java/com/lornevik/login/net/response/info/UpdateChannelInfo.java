package com.lornevik.login.net.response.info;

/**
 * The channel update payload; no field of it is read.
 */
public class UpdateChannelInfo {
}
