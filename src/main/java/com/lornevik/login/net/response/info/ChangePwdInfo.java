package com.lornevik.login.net.response.info;

/**
 * The change-password payload; no field of it is read.
 */
public class ChangePwdInfo {
}
