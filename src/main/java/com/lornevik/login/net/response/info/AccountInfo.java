package com.lornevik.login.net.response.info;

/**
 * Whether a third-party account is bound to an email and has a password.
 */
public class AccountInfo {
    public int boundStatus;

    public int is_set_password;

    public String customer_id;
}
