package com.lornevik.login.net.response.info;

import java.util.List;

/**
 * The ways to buy a membership. Each method is kept as JSON in the preferences.
 */
public class VipMethodInfo {

    public List<VipMethod> list;

    /**
     * android_id is the Google Play product id of the method.
     */
    public static class VipMethod {

        public String android_id;

        public String goods_name;

        public String currency;

        public String price;
    }
}
