/*
 * Adapts a Glide encoder for Bitmap resources to resources that hold a BitmapDrawable. c takes the
 * drawable's Bitmap, wraps it with the pool in field a as a BitmapResource, and hands it to the
 * encoder in field b, which also supplies the encode strategy.
 */
package androidx.room;

import com.bumptech.glide.load.engine.Resource;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public final class i_2 implements com.bumptech.glide.load.ResourceEncoder {
    public Object a;
    public Object b;

    public i_2(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, com.bumptech.glide.load.resource.bitmap.BitmapEncoder encoder) {
        this.a = bitmapPool;
        this.b = encoder;
    }

    public i_2() {}

    /**
     * After this, or on an instance built with the no-argument constructor, b and c throw until
     * the fields are set again.
     */
    public final void a() {
        this.a = null;
        this.b = null;
    }

    @Override // com.bumptech.glide.load.ResourceEncoder
    public final com.bumptech.glide.load.EncodeStrategy b(com.bumptech.glide.load.Options options) {
        return ((com.bumptech.glide.load.ResourceEncoder) this.b).b(options);
    }

    @Override // com.bumptech.glide.load.ResourceEncoder
    public final boolean c(Object obj, File file, com.bumptech.glide.load.Options options) {
        // obj must be a Resource whose get returns a BitmapDrawable, or the casts throw
        // ClassCastException.
        return ((com.bumptech.glide.load.ResourceEncoder) this.b).c(new com.bumptech.glide.load.resource.bitmap.BitmapResource(((BitmapDrawable) ((Resource) obj).get()).getBitmap(), (com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool) this.a), file, options);
    }
}
