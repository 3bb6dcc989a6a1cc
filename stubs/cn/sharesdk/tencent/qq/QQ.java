package cn.sharesdk.tencent.qq;

/** Stand-in for ShareSDK's QQ platform (MobTech, not on Maven Central): its name. */
public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
