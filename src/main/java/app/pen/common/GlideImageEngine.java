/*
 * Image loader handed to the picture-selector library, mapping each of its load calls onto a Glide
 * request for the given ImageView. Every load method skips the request when
 * ActivityCompatHelper.assertValidRequest rejects the context, while pauseRequests and
 * resumeRequests act on that context's Glide requests with no such check.
 */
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
        if (!ActivityCompatHelper.assertValidRequest(ctx)) {
            return;
        }
        // Album covers are decoded as a Bitmap at 180x180, center-cropped and given rounded
        // corners of radius 8 pixels.
        com.bumptech.glide.Glide.with(ctx)
                .asBitmap().load(url).override(180, 180).centerCrop().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8)).into(iv);
    }

    @Override
    public final void loadGridImage(Context ctx, String url, ImageView iv) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(iv, "imageView");
        if (!ActivityCompatHelper.assertValidRequest(ctx)) {
            return;
        }
        // Grid cells use a fixed 200x200 center-cropped request, so thumbnails share one size
        // whatever the source size.
        com.bumptech.glide.Glide.with(ctx).load(url).override(200, 200).centerCrop()
                .into(iv);
    }

    @Override
    public final void loadImage(Context ctx, String url, ImageView iv) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(iv, "imageView");
        if (!ActivityCompatHelper.assertValidRequest(ctx)) {
            return;
        }
        // Full image through GlideApp with no size override, so Glide takes the size from the
        // target view.
        GlideApp.with(ctx).load(url).into(iv);
    }

    @Override
    public final void pauseRequests(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Pause and resume skip the validity check that the load methods use.
        com.bumptech.glide.Glide.with(context).pauseRequests();
    }

    @Override
    public final void resumeRequests(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        com.bumptech.glide.Glide.with(context).resumeRequests();
    }

    @Override
    public final void loadImage(Context ctx, ImageView iv, String url, int w, int h) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(iv, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");
        if (!ActivityCompatHelper.assertValidRequest(ctx)) {
            return;
        }
        // The caller's width and height replace the view-derived size; for example 300 and 400
        // decode the image for a 300x400 target.
        GlideApp.with(ctx).load(url).override(w, h).into(iv);
    }

    public static final class Companion {
    }
}
