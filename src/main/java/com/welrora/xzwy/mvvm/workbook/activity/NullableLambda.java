package com.welrora.xzwy.mvvm.workbook.activity;

public final class NullableLambda extends jc.l_2 implements ic.a_2 {
    public final ic.a_2<vb.j_2> callback;

    public NullableLambda(ic.a_2<vb.j_2> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // With no callback this does nothing and returns null instead of a result.
        return this.callback != null ? (vb.j_2) this.callback.invoke() : null;
    }
}
