package com.lornevik.login.net.response.info;

/**
 * One contact channel of a supplier; key is getSite, getPhone or getEmail.
 */
public class ContactInfo {
    public String title;

    public String key;

    public String value;
}
