package com.lornevik.login.net.response.info;

/**
 * The trial request payload; no field of it is read.
 */
public class TryOutInfo {
}
