/*
 * Lets Glide send string models to AliyunOSSDataFetcher. handles accepts any string that contains
 * oss, matched case-sensitively. buildLoadData then pairs a GlideUrl key built from the same
 * string with a fetcher for it.
 */
package com.welrora.xzwy.oss;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import kotlin.text.StringsKt;
/**
 * 用于做model筛选，判断model是哪种类型进而决策是否加载图片
 */

public final class AliyunOSSModelLoader implements ModelLoader<String, InputStream> {
    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull String s, int width, int height, @NonNull Options options) {
        // The GlideUrl serves as the cache key. Width, height and options have no effect on what
        // is loaded.
        return new LoadData<>(new GlideUrl(s), new AliyunOSSDataFetcher(s));
    }

    @Override
    public boolean handles(@NonNull String s) {
        // The false argument makes the match case-sensitive, so "OSS" in upper case is not handled
        // here.
        return StringsKt.contains(s, "oss", false); // 自定义筛选条件模型
    }
}
