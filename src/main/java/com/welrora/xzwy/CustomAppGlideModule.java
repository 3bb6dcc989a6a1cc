package com.welrora.xzwy;

import android.content.Context;

import c2.f_2;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import h2.o_2;

import kotlin.jvm.internal.Intrinsics;

import l2.h_2;

import n2.a_2;

import p2.g_2;

import y1.b_2;

public final class CustomAppGlideModule extends a_2 {
    public final long diskCacheSize;
    public final g_2 requestOptions;

    public CustomAppGlideModule() {
        // 209715200 bytes = 200 × 1024 × 1024, i.e. 200 MiB of disk cache.
        diskCacheSize = 209715200L;
        // Both options prefer RGB_565, which takes 2 bytes per pixel instead of 4 for ARGB_8888.
        // This halves bitmap memory but drops alpha.
        p2.a_2 options = new g_2().t(o_2.f, b_2.PREFER_RGB_565).t(h_2.a, b_2.PREFER_RGB_565);
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions().format(\u2026odeFormat.PREFER_RGB_565)");
        this.requestOptions = (g_2) options;
    }

    @Override
    public final void a(Context context, d_2 builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        builder.i = new f_2(context, this.diskCacheSize);
        builder.m = new e_2(this.requestOptions);
    }
}
