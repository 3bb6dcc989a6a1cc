package androidx.room;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

import app.ui2.LoadingDialog;

/**
 * Takes the write activity and two coordinate holders (the last dot's x and y).
 */
public final class m_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    @Override
    public final void run() {
        Object third = this.d;
        Object second = this.c;
        Object first = this.b;
        switch (this.a) {
            default:
                {
                    WriteActivity activity = (WriteActivity) first;
                    kotlin.jvm.internal.Ref.FloatRef lastDotX = (kotlin.jvm.internal.Ref.FloatRef) second;
                    kotlin.jvm.internal.Ref.FloatRef lastDotY = (kotlin.jvm.internal.Ref.FloatRef) third;
                    activity.drawDot(lastDotX.element, lastDotY.element);
                    LoadingDialog.Companion.dismiss();
                    // dataLoaded is set only after the dot is drawn and the loading dialog is
                    // dismissed.
                    activity.dataLoaded = true;
                    return;
                }
        }
    }

    /**
     * kind comes last here, unlike o_2, where it sits between target and argument.
     */
    public m_2(Object first, Object second, Object third, int kind) {
        a = kind;
        b = first;
        c = second;
        d = third;
    }
}
