package cn.sharesdk.framework;

/** Stand-in for ShareSDK's PlatformDb (MobTech, not on Maven Central): the signed-in third-party account. */
public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;
    private final java.util.Map<String, String> values = new java.util.HashMap<>();

    /** A stored field of the account by its key (for example "openid"); null when absent. */
    public String get(String key) {
        return values.get(key);
    }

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
