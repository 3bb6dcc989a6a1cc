package com.mob;

/**
 * Stand-in for MobTech's MobSDK (not served by Maven Central): only the privacy-grant calls the splash screen
 * makes. It keeps the granted status in memory.
 */
public final class MobSDK {
    private static int privacyGrantedStatus = -1;

    private MobSDK() {
    }

    public static int getPrivacyGrantedStatus() {
        return privacyGrantedStatus;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        privacyGrantedStatus = granted ? 1 : 0;
    }
}
