package com.welrora.xzwy.oss;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the value behind OSSConfig's lazy URL, so it is evaluated at most once.
 */
final class OssUrlProvider extends Lambda<String> implements Function0<String> {
    public static final OssUrlProvider INSTANCE;

    @Override
    public final String invoke() {
        // The xzwy.url.oss setting (the object store the app is pointed at) overrides it: objects are read
        // at <endpoint><bucket>/<key>.
        String endpoint = System.getProperty("xzwy.url.oss");
        if (endpoint != null) {
            return (endpoint.endsWith("/") ? endpoint : endpoint + "/") + OSSConfig.INSTANCE.getOssBucket() + "/";
        }
        // debug is a compile-time constant, so a build only ever takes one branch.
        return OSSConfig.debug ? "https://sample-test.example/" : "https://sample-online.example/";
    }

    public OssUrlProvider() {
        super(0);
    }

    static {
        INSTANCE = new OssUrlProvider();
    }
}
