/*
 * A singleton holding the object-storage settings: the bucket name and a storage prefix for each
 * kind of file. Each setting is stored through a PrefProperty under its own key with a default
 * value. There is also an endpoint and a base URL built once on demand. Every getter and setter
 * passes its PrefProperty the KProperty at a fixed index of $$delegatedProperties, so each index
 * must equal the position assigned in the static initializer.
 */
package com.welrora.xzwy.oss;

import common.PrefProperty;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class OSSConfig {
    /**
     * Assigned in the static block, after the descriptor array.
     */
    public static final OSSConfig INSTANCE;

    /**
     * The nine descriptors, in the order the static block fills them: 0 bucket, 1 portrait, 2 work
     * points, 3 work image, 4 grid image, 5 grid points, 6 standard points, 7 TSD standard points,
     * 8 AI files.
     */
    static final KProperty<Object>[] $$delegatedProperties;

    /**
     * These folder prefixes are fixed constants, not preference-backed settings, so they cannot be
     * changed at run time.
     */
    public static final String competitionPath = "competition/";
    public static final String dictationPath = "dictation/";
    public static final String feedbackPath = "feedback/";

    /**
     * These keys are not referenced by the static block, which passes the same strings as
     * literals; a key change must be made in both places.
     */
    private static final String KEY_OSS_BUCKET = "key_oss_bucket";
    private static final String KEY_OSS_PORTRAIT_IMG_PATH = "portrait_img_path";
    private static final String KEY_OSS_WORK_POINTS_PATH = "word_points_path";
    private static final String KEY_OSS_WORK_IMG_PATH = "word_img_path";
    private static final String KEY_OSS_GRID_IMG_PATH = "grid_img_path";
    private static final String KEY_OSS_GRID_POINTS_PATH = "grid_points_path";
    private static final String KEY_OSS_STANDARD_POINTS_PATH = "standard_points_path";
    private static final String KEY_OSS_STANDARD_POINTS_TSD_PATH = "standard_points_tsd_path";
    private static final String KEY_OSS_AI_FILES_PATH = "ai_files_path";

    /**
     * Set from debug in the static block.
     */
    private static final String BUCKET_DEFAULT;
    /**
     * Constant false, so BUCKET_DEFAULT and OssUrlProvider take their non-debug branches.
     */
    static final boolean debug = false;
    /**
     * Computes the base URL once, on the first getOSS_URL call. Later changes to the bucket or to
     * the xzwy.url.oss property do not alter the value already cached.
     */
    private static final Lazy OSS_URLDelegate;

    @NotNull
    private static final PrefProperty ossBucketDelegate;
    @NotNull
    private static final PrefProperty portraitImgPathDelegate;
    @NotNull
    private static final PrefProperty workPointsPathDelegate;
    @NotNull
    private static final PrefProperty workImgPathDelegate;
    @NotNull
    private static final PrefProperty gridImgPathDelegate;
    @NotNull
    private static final PrefProperty gridPointsPathDelegate;
    @NotNull
    private static final PrefProperty standardPointsPathDelegate;
    @NotNull
    private static final PrefProperty standardPointsTSDPathDelegate;
    @NotNull
    private static final PrefProperty aiFilesPathDelegate;

    public static void getEndpoint$annotations() {
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private OSSConfig() {
    }

    public String getAiFilesPath() {
        // Index 8 is the aiFilesPath descriptor. The cast assumes the delegate yields a String.
        return (String) aiFilesPathDelegate.getValue($$delegatedProperties[8]);
    }

    public void setAiFilesPath(@NotNull String value) {
        aiFilesPathDelegate.setValue($$delegatedProperties[8], value);
    }

    public String getGridImgPath() {
        return (String) gridImgPathDelegate.getValue($$delegatedProperties[4]);
    }

    public void setGridImgPath(@NotNull String value) {
        gridImgPathDelegate.setValue($$delegatedProperties[4], value);
    }

    public String getGridPointsPath() {
        return (String)gridPointsPathDelegate.getValue($$delegatedProperties[5]);
    }

    public void setGridPointsPath(@NotNull String value) {
        gridPointsPathDelegate.setValue($$delegatedProperties[5], value);
    }

    public String getOSS_URL() {
        // The first call runs OssUrlProvider. With xzwy.url.oss set to an endpoint E that lacks a
        // trailing slash and a bucket B, the result is E/B/; without the property, a fixed base
        // chosen by debug is used.
        return (String)OSS_URLDelegate.getValue();
    }

    public String getOssBucket() {
        // Index 0 is the bucket descriptor. The bucket is also read by OssUrlProvider when the URL
        // is first built.
        return (String)ossBucketDelegate.getValue($$delegatedProperties[0]);
    }

    public void setOssBucket(@NotNull String value) {
        ossBucketDelegate.setValue($$delegatedProperties[0], value);
    }

    public String getPortraitImgPath() {
        return (String)portraitImgPathDelegate.getValue($$delegatedProperties[1]);
    }

    public void setPortraitImgPath(@NotNull String value) {
        portraitImgPathDelegate.setValue($$delegatedProperties[1], value);
    }

    public String getStandardPointsPath() {
        return (String)standardPointsPathDelegate.getValue($$delegatedProperties[6]);
    }

    public void setStandardPointsPath(@NotNull String value) {
        standardPointsPathDelegate.setValue($$delegatedProperties[6], value);
    }

    public String getStandardPointsTSDPath() {
        return (String)standardPointsTSDPathDelegate.getValue($$delegatedProperties[7]);
    }

    public void setStandardPointsTSDPath(@NotNull String value) {
        standardPointsTSDPathDelegate.setValue($$delegatedProperties[7], value);
    }

    public String getWorkImgPath() {
        return (String)workImgPathDelegate.getValue($$delegatedProperties[3]);
    }

    public void setWorkImgPath(@NotNull String value) {
        workImgPathDelegate.setValue($$delegatedProperties[3], value);
    }

    public String getWorkPointsPath() {
        return (String) workPointsPathDelegate.getValue($$delegatedProperties[2]);
    }

    public void setWorkPointsPath(@NotNull String value) {
        workPointsPathDelegate.setValue($$delegatedProperties[2], value);
    }

    /**
     * The endpoint does not depend on debug; the xzwy.url.oss setting overrides it.
     */
    @NotNull
    public String getEndpoint() {
        // The system property is read on every call, not cached, unlike getOSS_URL.
        return System.getProperty("xzwy.url.oss", "https://oss-cn-beijing.aliyuncs.com");
    }

    static {
        // Nine slots, one for each preference-backed property; the lazy URL needs no descriptor.
        KProperty[] properties = new KProperty[9];
        properties[0] = Reflection.property1(new PropertyReference1Impl(OSSConfig.class, "ossBucket", "getOssBucket()Ljava/lang/String;", 0));
        properties[1] = Reflection.property1(new PropertyReference1Impl(OSSConfig.class, "portraitImgPath", "getPortraitImgPath()Ljava/lang/String;", 0));
        properties[2] = Reflection.property1(new PropertyReference1Impl(OSSConfig.class, "workPointsPath", "getWorkPointsPath()Ljava/lang/String;", 0));
        properties[3] = Reflection.property1(new PropertyReference1Impl(OSSConfig.class, "workImgPath", "getWorkImgPath()Ljava/lang/String;", 0));
        properties[4] = Reflection.property1(new PropertyReference1Impl(OSSConfig.class, "gridImgPath", "getGridImgPath()Ljava/lang/String;", 0));
        properties[5] = Reflection.property1(new PropertyReference1Impl(OSSConfig.class, "gridPointsPath", "getGridPointsPath()Ljava/lang/String;", 0));
        properties[6] = Reflection.property1(new PropertyReference1Impl(OSSConfig.class, "standardPointsPath", "getStandardPointsPath()Ljava/lang/String;", 0));
        properties[7] = Reflection.property1(new PropertyReference1Impl(OSSConfig.class, "standardPointsTSDPath", "getStandardPointsTSDPath()Ljava/lang/String;", 0));
        properties[8] = Reflection.property1(new PropertyReference1Impl(OSSConfig.class, "aiFilesPath", "getAiFilesPath()Ljava/lang/String;", 0));
        $$delegatedProperties = properties;
        INSTANCE = new OSSConfig();
        // This only wraps OssUrlProvider; nothing is computed until getOSS_URL runs.
        OSS_URLDelegate = LazyKt.lazy(OssUrlProvider.INSTANCE);
        // BUCKET_DEFAULT must be set before the bucket delegate on the next line, which takes it
        // as its default.
        BUCKET_DEFAULT = debug ? "sample-test" : "sample-online";
        // Each delegate pairs a preference key with a default value. The key must stay equal to
        // the matching KEY_ constant above.
        ossBucketDelegate = new PrefProperty<>("key_oss_bucket", BUCKET_DEFAULT);
        portraitImgPathDelegate = new PrefProperty<>("portrait_img_path", "img/account-portrait/");
        workPointsPathDelegate = new PrefProperty<>("word_points_path", "points/work/");
        workImgPathDelegate = new PrefProperty<>("word_img_path", "img/work/");
        gridImgPathDelegate = new PrefProperty<>("grid_img_path", "img/grid/");
        gridPointsPathDelegate = new PrefProperty<>("grid_points_path", "points/grid/");
        standardPointsPathDelegate = new PrefProperty<>("standard_points_path", "points/standard/standard/");
        // The TSD prefix sits in its own subtree, separate from the plain standard-points prefix.
        standardPointsTSDPathDelegate = new PrefProperty<>("standard_points_tsd_path", "points/standard/tsd/standard/");
        aiFilesPathDelegate = new PrefProperty<>("ai_files_path", "ai/ai/strokes/");
    }
}
