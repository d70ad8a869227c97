package com.lornevik.login.net.response.info;

/**
 * One subscription in detail; Unsubscribe is "Yes" when it can be cancelled in the app.
 */
public class SubscribeDetailInfo {
    public String start_time;

    public String next_times_due_time;

    public String subscribe_type;

    public String subscribe_method;

    public String currency;

    public String price;

    public String goods_image;

    public String goods_name;

    public String goods_desc;

    public String Unsubscribe;

    public String tips;

    public String AutomaticRenewalAgreement_h5_url;

    public String HowToUnsubscribe_h5_url;
}
