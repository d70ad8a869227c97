package com.lornevik.login.net.response.info;

/**
 * The login status payload; no field of it is read.
 */
public class StatusInfo {
}
