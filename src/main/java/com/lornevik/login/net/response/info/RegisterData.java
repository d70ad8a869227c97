package com.lornevik.login.net.response.info;

/**
 * The account created by the last registration step.
 */
public class RegisterData {
    public String customer_id;
}
