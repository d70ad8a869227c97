package com.lornevik.login.net.response.info;

/**
 * A logged-in account as the login, forget and customer-info calls return it.
 */
public class UserInfo {
    public String customer_id;

    public String email;

    public int is_send_email;

    public String name;

    public String image;

    public int longcoinQty;
}
