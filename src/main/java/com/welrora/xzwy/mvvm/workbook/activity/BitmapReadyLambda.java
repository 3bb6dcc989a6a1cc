/*
 * Reacts to a ready page bitmap by thinning the handwriting view's strokes to 0.5 and then asking
 * the activity to show the page with that bitmap.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.graphics.Bitmap;

import databinding.ActivityWriteBinding;

public final class BitmapReadyLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final WriteActivity activity;

    public BitmapReadyLambda(WriteActivity act) {
        super(1);
        this.activity = act;
    }

    @Override
    public final Object invoke(Object var) {
        Bitmap it = (Bitmap) var;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        
        // post queues showPage on the view's UI message queue, so it runs after this call returns
        // rather than inside it.
        WriteActivity act = this.activity;
        
        ((ActivityWriteBinding) act.getBinding()).handWriteView.setStrokeWidth(0.5F);
        ((ActivityWriteBinding) act.getBinding())
            .handWriteView
            .post(() -> act.showPage(it));
        return kotlin.Unit.INSTANCE;
    }
}
