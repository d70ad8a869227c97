package com.lornevik.login.net.response.info;

/**
 * The logout payload; no field of it is read.
 */
public class LogOutInfo {
}
