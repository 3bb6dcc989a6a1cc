package androidx.room;

import a2.z_2;

import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public final class i_2 implements y1.l_2 {
    public Object a;
    public Object b;

    public i_2(b2.c_2 bitmapPool, h2.b_2 encoder) {
        this.a = bitmapPool;
        this.b = encoder;
    }

    public i_2() {}

    public final void a() {
        this.a = null;
        this.b = null;
    }

    @Override // y1.l_2
    public final y1.c_2 b(y1.i_2 options) {
        return ((y1.l_2) this.b).b(options);
    }

    @Override // y1.l_2
    public final boolean c(Object obj, File file, y1.i_2 options) {
        // obj must wrap a BitmapDrawable. Its bitmap is paired with the pool held in a and handed
        // to the encoder in b.
        return ((y1.l_2) this.b).c(new h2.d_2(((BitmapDrawable) ((z_2) obj).get()).getBitmap(), (b2.c_2) this.a), file, options);
    }
}
