package com.lornevik.mall.data;

/**
 * Sent as ENVIRONMENT_INFO; MallFragment always sends isProductEnvironment as 1.
 */
public class EnvironmentMsg extends BaseMsg {


    /**
     * 0--测试环境
     * 1--正式环境
     */
    public int isProductEnvironment;

    /**
     * 0--未安装
     * 1--已安装
     */
    public int isInstallBoostapp;
}
