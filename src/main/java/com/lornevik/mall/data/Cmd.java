/*
 * Command the mall page sends through MallJsBridge; MallFragment.onCommand switches on cmd and
 * reads deepLinkUrl, url, share_url or title depending on the code.
 */
package com.lornevik.mall.data;

public class Cmd {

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
     * 外部跳转的深度链接
     */
    public String deepLinkUrl;

    public String url;

    public String share_url;

    public String title;

    public String image;
}
