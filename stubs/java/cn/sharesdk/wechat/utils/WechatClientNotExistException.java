// Stand-in for ShareSDK 3.x (cn.sharesdk, not served): the members this app calls.
package cn.sharesdk.wechat.utils;

/**
 * Reported when the WeChat app is not installed.
 */
public class WechatClientNotExistException extends Throwable {
}
