/*
 * Configures Glide for the whole app: images are cached on disk in the app's internal cache
 * directory with a fixed size cap, and requests by default prefer RGB_565 decoding for both
 * bitmaps and GIF frames.
 */
package com.welrora.xzwy;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.load.resource.bitmap.Downsampler;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;
public final class CustomAppGlideModule extends AppGlideModule {
    public final long diskCacheSize;
    public final RequestOptions requestOptions;

    public CustomAppGlideModule() {
        // 209715200 bytes is 200 × 1024 × 1024, that is 200 MiB.
        diskCacheSize = 209715200L;
        // RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory but drops
        // alpha and some colour depth; Glide treats it as a preference, not a guarantee.
        com.bumptech.glide.request.BaseRequestOptions options = new RequestOptions().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565).set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565);
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions().format(\u2026odeFormat.PREFER_RGB_565)");
        this.requestOptions = (RequestOptions) options;
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, this.diskCacheSize));
        // These options are the defaults that each request starts from.
        builder.setDefaultRequestOptions(this.requestOptions);
    }
}
