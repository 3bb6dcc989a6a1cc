package cn.sharesdk.wechat.friends;

/** Stand-in for ShareSDK's WeChat platform (MobTech, not on Maven Central): its name. */
public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
