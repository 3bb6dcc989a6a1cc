package app.paging;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.utils.Logger;

import util.k_2;

/**
 * Base activity that inflates a view binding, fixes the font scale at 1.0 and logs pause, resume
 * and stop.
 */
public abstract class BaseBindingActivity<VB extends s1.a_2> extends androidx.appcompat.app.h_2 {

    public VB binding;
    public final float targetFontScale = 1.0f;

    /**
     * Never returns null, so it must not be called before onCreate has assigned the binding.
     */
    public final VB getBinding() {
        VB vb = this.binding;
        if (vb == null) {
            k_2.m("binding");
            throw null;
        }
        return vb;
    }

    public abstract ic.l_2<LayoutInflater, VB> getBindingInflater();

    /**
     * Replaces the system font scale before the context is attached, so layouts keep their sizes
     * whatever the user's font setting.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        if (newBase != null) {
            Configuration config = newBase.getResources().getConfiguration();
            config.fontScale = targetFontScale;
            Context wrappedContext = newBase.createConfigurationContext(config);
            k_2.e(wrappedContext, "context.createConfigurationContext(config)");
            super.attachBaseContext(wrappedContext);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    public abstract void initData();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ic.l_2<LayoutInflater, VB> function1 = getBindingInflater();
        LayoutInflater layoutInflater = getLayoutInflater();
        k_2.e(layoutInflater, "layoutInflater");
        // The binding must exist before setContentView and before the init hooks, which may read
        // it.
        this.binding = (VB) ((s1.a_2) function1.invoke(layoutInflater));
        setContentView(getBinding().getRoot());
        // The order is fixed: views, then listeners, then data.
        initViews();
        initListeners();
        initData();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.log("-> onPause");
    }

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

    /**
     * Resources with fontScale forced to 1.0. A new configuration context is built only when the
     * scale differs, e.g. a user scale of 1.3.
     */
    @Override
    public final Resources getResources() {
        Resources curResource = super.getResources();
        k_2.e(curResource, "res");
        Configuration config = curResource.getConfiguration();
        if (!(config.fontScale == targetFontScale)) {
            config.fontScale = targetFontScale;
            Resources newResource = createConfigurationContext(config).getResources();
            k_2.e(newResource, "{\n            config.fon\u2026nfig).resources\n        }");
            return newResource;
        }
        return curResource;
    }

    public abstract void initListeners();

    public abstract void initViews();
}
