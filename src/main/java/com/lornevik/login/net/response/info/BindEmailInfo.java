package com.lornevik.login.net.response.info;

/**
 * The result of binding an email to a third-party account.
 */
public class BindEmailInfo {
    public int is_set_password;

    public String customer_id;
}
