/*
 * Common envelope of platform, protocol version, command code and description, serialized by Gson
 * into messages sent to the mall page.
 */
package com.lornevik.mall.data;

public class BaseMsg {

    /**
     * platform`：Android。
     */
    public String plartform;

    /**
     * 协议版本，例：0.1
     */
    public String pro_version;

    /**
     * 命令编号，见 MallConstant.Action
     */
    public String cmd;

    /**
     * 描述
     */
    public String description;

    public String url;
}
