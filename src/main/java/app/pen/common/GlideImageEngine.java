package app.pen.common;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import glide.GlideApp;

import kotlin.jvm.internal.Intrinsics;

/**
 * 设置自定义加载图片策略
 */
public final class GlideImageEngine implements ImageEngine {
    public static volatile GlideImageEngine instance;
    public static final Companion companion;

    static {
        companion = new Companion();
    }

    @Override
    public final void loadAlbumCover(Context ctx, String url, ImageView iv) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(iv, "imageView");
        // Every load first asks ActivityCompatHelper.assertValidRequest and does nothing when it
        // refuses the context.
        if (!ActivityCompatHelper.assertValidRequest(ctx)) {
            return;
        }
        ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) com.bumptech.glide.c_2.d(ctx)
                .k().K(url).p(180, 180)).v()).B(new h2.i_2(), new h2.a0_2())).H(iv);
    }

    @Override
    public final void loadGridImage(Context ctx, String url, ImageView iv) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(iv, "imageView");
        if (!ActivityCompatHelper.assertValidRequest(ctx)) {
            return;
        }
        ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) com.bumptech.glide.c_2.d(ctx).o(url).p(200, 200)).c())
                .H(iv);
    }

    @Override
    public final void loadImage(Context ctx, String url, ImageView iv) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(iv, "imageView");
        if (!ActivityCompatHelper.assertValidRequest(ctx)) {
            return;
        }
        ((GlideApp) com.bumptech.glide.c_2.d(ctx)).o(url).H(iv);
    }

    @Override
    public final void pauseRequests(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Pause and resume skip the context check that the load methods make.
        com.bumptech.glide.c_2.d(context).p();
    }

    @Override
    public final void resumeRequests(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        com.bumptech.glide.c_2.d(context).q();
    }

    @Override
    public final void loadImage(Context ctx, ImageView iv, String url, int w, int h) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(iv, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");
        if (!ActivityCompatHelper.assertValidRequest(ctx)) {
            return;
        }
        ((GlideApp) com.bumptech.glide.c_2.d(ctx)).o(url).p(w, h).H(iv);
    }

    public static final class Companion {
    }
}
