package com.lornevik.mall.data;

public interface MallConstant {

    /**
     * Codes are matched as exact strings, so the leading zeros count: "1" never matches GET_LOGIN_INFO ("001").
     */
    interface Action{
        String GET_LOGIN_INFO = "001";
        String LOGIN_INFO = "002";
        String CLOSE_PAGE = "003";
        String OPEN_LOGIN = "004";
        String CMD5 = "005";
        String SHARE = "006";
        String LOGOUT = "007";
        String PAGE_READY = "008";
        String ENVIRONMENT_INFO = "009";
        String REPLY = "010";
        String OPEN_DEEP_LINK = "012";
        String CMD13 = "013";
        String SCAN_CODE = "014";
        String SHOW_DETAIL = "015";
        String OPEN_URL = "016";
        String OPEN_VIP_CENTER = "017";
    }
}
