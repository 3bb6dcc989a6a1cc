package cn.sharesdk.framework;

/** Stand-in for ShareSDK (MobTech, not on Maven Central): hands out the login platforms by name. */
public final class ShareSDK {
    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
