package cn.sharesdk.framework;

/** Stand-in for ShareSDK's PlatformDb (MobTech, not on Maven Central): the signed-in third-party account. */
public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
