package cn.sharesdk.wechat.utils;

/** Stand-in for ShareSDK's WechatClientNotExistException (MobTech, not on Maven Central): no client installed. */
public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("no WeChat client");
    }
}
