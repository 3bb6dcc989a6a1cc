/*
 * Base class for dialog fragments built on a view binding: onCreateView inflates the binding the
 * subclass supplies, and onViewCreated centers the dialog window and then calls initView, initData
 * and initListener in that order. onDestroyView drops the binding. A shown flag, set by show and
 * cleared by dismiss, is read in place of the dialog's own state whenever no Dialog object exists.
 */
package app.paging;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.viewbinding.ViewBinding;
import com.welrora.xzwy.R;
import kotlin.jvm.functions.Function3;
public abstract class BaseDialogFragment<VB extends ViewBinding> extends base.BaseDialog {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it is only valid while the fragment's
     * view exists.
     */
    public VB binding;
    /**
     * True from just before super.show until dismiss or a failed show; dismiss reads it only when
     * getDialog() is null.
     */
    public boolean shown;
    public final int themeResId;

    public BaseDialogFragment() {
        this.themeResId = R.style.Theme_Dialog_Fragment_Default;
    }

    @Override
    public void dismiss() {
        // Uses the live Dialog's isShowing when there is one and falls back to the shown flag
        // otherwise, so a second dismiss, or a dismiss on a dialog never shown, does nothing.
        boolean zIsShowing;
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            zIsShowing = dialog.isShowing();
        } else {
            zIsShowing = this.shown;
        }
        if (zIsShowing) {
            this.shown = false;
            super.dismiss();
        }
    }

    public abstract Function3<LayoutInflater, ViewGroup, Boolean, VB> getBindingInflater();

    public abstract void initData();

    public void initListener() {
    }

    /** The dialogs' observer set-up (as BaseActivity's); empty unless a dialog has observers. */
    public void initObserver() {
    }

    public abstract void initView();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets no title bar with themeResId as the theme; this has to happen in onCreate, before
        // the fragment builds its Dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, this.themeResId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the container only supplies layout params, and the
        // fragment framework adds the root view itself.
        this.binding = getBindingInflater().invoke(layoutInflater, viewGroup, Boolean.FALSE);
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Window window;
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        WindowManager.LayoutParams attributes = null;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // Gravity.CENTER
            attributes.gravity = 17;
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
        initView();
        initData();
        initListener();
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // A fragment that is already added is not shown a second time.
        if (isAdded()) {
            return;
        }
        try {
            // Drop a stale instance of this fragment before showing it again
            // (only one this manager still holds: removing a fragment no manager holds resets it, tag included)
            FragmentTransaction transaction = manager.beginTransaction();
            if (getFragmentManager() == manager) transaction.remove(this);
            transaction.commit();
            // Marked shown before super.show so that dismiss sees it even while no Dialog exists
            // yet; the catch block resets it if showing throws.
            this.shown = true;
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            this.shown = false;
        }
    }
}
