package com.lornevik.mall.data;

/**
 * Sent as LOGIN_INFO; MallFragment fills token from DataStore.getCustomerId().
 */
public class LoginMsg extends BaseMsg {

    /**
     * 登陆成功用户id
     */
    public String token;

}
