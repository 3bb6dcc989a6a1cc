/*
 * Base screen that inflates a view binding supplied by the subclass and pins the font scale to
 * 1.0, so the system text-size setting does not resize its layouts. onCreate runs the subclass's
 * inflater and sets the binding root as content. It then calls initViews, initListeners and
 * initData in that order, so each hook can rely on the binding and on the hooks before it.
 * attachBaseContext and getResources both apply the fixed scale: the first when the context is
 * attached, the second whenever resources are read and the scale has drifted.
 */
package app.paging;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.utils.Logger;

import kotlin.jvm.internal.Intrinsics;
public abstract class BaseBindingActivity<VB extends androidx.viewbinding.ViewBinding> extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set once in onCreate; read it through getBinding.
     */
    public VB binding;
    public final float targetFontScale = 1.0f;

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has inflated the
     * binding, for example from a field initializer.
     */
    public final VB getBinding() {
        VB vb = this.binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return vb;
    }

    public abstract kotlin.jvm.functions.Function1<LayoutInflater, VB> getBindingInflater();

    @Override
    public final void attachBaseContext(Context newBase) {
        // A null base is passed on unchanged; otherwise a context with fontScale 1.0 replaces it,
        // so a system scale of 1.3 still renders text at 1.0.
        if (newBase != null) {
            Configuration config = newBase.getResources().getConfiguration();
            config.fontScale = targetFontScale;
            Context wrappedContext = newBase.createConfigurationContext(config);
            Intrinsics.checkNotNullExpressionValue(wrappedContext, "context.createConfigurationContext(config)");
            super.attachBaseContext(wrappedContext);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    public abstract void initData();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is built from this activity's own inflater, whose context is the one wrapped
        // in attachBaseContext.
        kotlin.jvm.functions.Function1<LayoutInflater, VB> function1 = getBindingInflater();
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        this.binding = (VB) ((androidx.viewbinding.ViewBinding) function1.invoke(layoutInflater));
        setContentView(getBinding().getRoot());
        // Views come before listeners and listeners before data, so anything initData loads finds
        // its views and listeners already in place.
        initViews();
        initListeners();
        initData();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.log("-> onPause");
    }

    /**
     * Unlike onPause and onStop, onResume is left open for subclasses; an override must still call
     * super, as Activity requires.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.log("-> onResume");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger.log("-> onStop");
    }

    @Override
    public final Resources getResources() {
        Resources curResource = super.getResources();
        Intrinsics.checkNotNullExpressionValue(curResource, "res");
        Configuration config = curResource.getConfiguration();
        // A new configuration context is built only when the scale differs from 1.0; at 1.0 the
        // inherited resources are returned as they are.
        if (!(config.fontScale == targetFontScale)) {
            config.fontScale = targetFontScale;
            Resources newResource = createConfigurationContext(config).getResources();
            Intrinsics.checkNotNullExpressionValue(newResource, "{\n            config.fon\u2026nfig).resources\n        }");
            return newResource;
        }
        return curResource;
    }

    public abstract void initListeners();

    public abstract void initViews();
}
