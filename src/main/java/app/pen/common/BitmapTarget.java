package app.pen.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 图片加载完成后把 Bitmap 交给回调的 Target
 */
public final class BitmapTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final Function1<Bitmap, Unit> callback;

    public BitmapTarget(Function1<? super Bitmap, Unit> callback) {
        super();
        // The unchecked cast only narrows the wildcard; the callback is only ever handed a Bitmap
        // here.
        this.callback = (Function1<Bitmap, Unit>) callback;
    }

    @Override
    public final void onResourceReady(Bitmap o, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // Only onResourceReady forwards the loaded Bitmap; onLoadCleared ignores its drawable and never calls the callback.
        Bitmap resource = (Bitmap) o;
        this.callback.invoke(resource);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
