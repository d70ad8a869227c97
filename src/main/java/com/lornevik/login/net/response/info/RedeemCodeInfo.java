package com.lornevik.login.net.response.info;

/**
 * The membership time a redeem code granted.
 */
public class RedeemCodeInfo {
    public String time_number;

    public String time_unit;
}
