package androidx.room;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

import activityresult.r0_2;

import app.ui2.LoadingDialog;

/**
 * The types of b, c and d depend on a. Kinds 1 and 2 take a dispatcher, an input and a result; any
 * other kind takes an activity and two coordinate holders.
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
            case 1:
                {
                    s4.l_2.a_2 dispatcher = (s4.l_2.a_2) first;
                    r0_2 input = (r0_2) second;
                    t4.i_2 result = (t4.i_2) third;
                    s4.l_2 listener = dispatcher.b;
                    listener.x();
                    listener.c(input, result);
                    return;
                }
            case 2:
                {
                    f6.o_2.a_2 dispatcher = (f6.o_2.a_2) first;
                    r0_2 input = (r0_2) second;
                    t4.i_2 result = (t4.i_2) third;
                    f6.o_2 listener = dispatcher.b;
                    listener.y();
                    listener.h(input, result);
                    return;
                }
            default:
                {
                    WriteActivity activity = (WriteActivity) first;
                    kotlin.jvm.internal.Ref.FloatRef lastDotX = (kotlin.jvm.internal.Ref.FloatRef) second;
                    kotlin.jvm.internal.Ref.FloatRef lastDotY = (kotlin.jvm.internal.Ref.FloatRef) third;
                    activity.drawDot(lastDotX.a, lastDotY.a);
                    LoadingDialog loadingDialog = LoadingDialog.INSTANCE;
                    LoadingDialog.Companion.dismiss();
                    // dotDrawn is set only after the dot is drawn and the loading dialog is
                    // dismissed.
                    activity.dotDrawn = true;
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
