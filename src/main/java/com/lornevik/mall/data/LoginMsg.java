package com.lornevik.mall.data;

/**
 * Sent as CMD2; MallFragment fills token from DataStore.getCustomerId().
 */
public class LoginMsg extends BaseMsg {

    /**
     * 登陆成功用户id
     */
    public String token;

}
