package com.welrora.xzwy.mvvm.workbook.activity;

import app.update.CommonDialog;

/**
 * Confirm dismisses the dialog first, then ends writing through finishWriting.
 */
public final class DialogDismissLambda extends jc.l_2 implements ic.l_2 {
    public final WriteActivity activity;

    public DialogDismissLambda(WriteActivity that) {
        super(1);
        this.activity = that;
    }

    // 确认按钮点击回调
    @Override
    public final Object invoke(Object o) {
        CommonDialog it = (CommonDialog) o;
        
        jc.k_2.f(it, "it");
        it.dismiss();
        WriteActivity.finishWriting(this.activity);
        return vb.j_2.a;
    }
}
