package com.lornevik.mall.data;

public interface MallConstant {

    /**
     * Codes are matched as exact strings, so the leading zeros count: "1" never matches CMD1.
     */
    interface Action{
        String CMD1 = "001";
        String CMD2 = "002";
        String CMD3 = "003";
        String CMD4 = "004";
        String CMD5 = "005";
        String CMD6 = "006";
        String CMD7 = "007";
        String CMD8 = "008";
        String CMD9 = "009";
        String CMD10 = "010";
        String CMD12 = "012";
        String CMD13 = "013";
        String CMD14 = "014";
        String CMD15 = "015";
        String CMD16 = "016";
        String CMD17 = "017";
    }
}
