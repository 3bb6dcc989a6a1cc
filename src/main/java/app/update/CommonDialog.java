/*
 * Shows a general confirm/cancel dialog whose title, message and two buttons are filled from a
 * builder. A CommonDialogBuilder, or its empty Builder subclass, collects texts, colour and
 * actions. build() turns any two-argument callbacks into actions and hands the builder itself to a
 * new dialog as params. initView needs the binding already inflated; it shows or hides each view
 * by whether its text is empty and wires the confirm button to the confirm action. The dialog goes
 * on screen either by the normal show() path or by showSafely, which forces DialogFragment's
 * private shown flags and commits while allowing state loss.
 */
package app.update;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.paging.BaseDialogFragment;
import app.competition.coroutines.DispatchClickListener;
import android.view.View;

import kotlin.Unit;
import androidx.core.content.ContextCompat;

import databinding.DialogCommonBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class CommonDialog extends BaseDialogFragment<DialogCommonBinding> {
    public static final int defaultValue = 0;

    /**
     * Holds the builder that initView reads. build() replaces this default with the builder
     * itself, so dialog and builder share one object, and setter calls made after build() but
     * before initView still take effect.
     */
    public CommonDialogBuilder params = new CommonDialogBuilder();

    /** The name MainActivity shows the dialog under: the same as {@link #showSafely}. */
    public final void showDialog(FragmentManager fragmentManager) {
        showSafely(fragmentManager);
    }

    public final void showIn(FragmentManager fragmentManager) {
        // Uses the standard DialogFragment.show with the same tag as showSafely, so it commits
        // normally and throws if the host's state has already been saved.
        show(fragmentManager, "CommonDialog");
    }

    @Override // app.paging.BaseDialogFragment
    public final Function3<LayoutInflater, ViewGroup, Boolean, DialogCommonBinding> getBindingInflater() {
        // Returns the one shared inflater object rather than a new one each time; it creates the
        // binding from the dialog_common layout.
        return CommonDialogInflater.INSTANCE;
    }

    @Override // app.paging.BaseDialogFragment
    public final void initView() {
        boolean isTextEmpty;

        ViewBinding bindingHolder = this.binding;
        // Throws a NullPointerException if the binding does not exist yet, so initView must run
        // only after inflation.
        Intrinsics.checkNotNull(bindingHolder);
        DialogCommonBinding binding = (DialogCommonBinding) bindingHolder;
        // TextUtils.isEmpty treats null and "" alike, so a field never set on the builder hides
        // its view (visibility 8 is View.GONE and 0 is View.VISIBLE).
        isTextEmpty = TextUtils.isEmpty(this.params.title);
        if (isTextEmpty) {
            binding.tvDialogTitle.setVisibility(8);
        } else {
            binding.tvDialogTitle.setVisibility(0);
            binding.tvDialogTitle.setText(this.params.title);
        }
        if (TextUtils.isEmpty(this.params.message)) {
            binding.tvDialogMsg.setVisibility(8);
        } else {
            binding.tvDialogMsg.setVisibility(0);
            binding.tvDialogMsg.setText(this.params.message);
            // messageColor is a colour resource id resolved through ContextCompat; the default 0
            // skips the call, so the layout's own text colour stays.
            if (this.params.messageColor != 0) {
                binding.tvDialogMsg.setTextColor(ContextCompat.getColor(requireContext(), this.params.messageColor));
            }
        }
        if (TextUtils.isEmpty(this.params.cancelText)) {
            binding.btnDialogCancel.setVisibility(8);
        } else {
            binding.btnDialogCancel.setVisibility(0);
            binding.btnDialogCancel.setText(this.params.cancelText);
            binding.btnDialogCancel.setEnabled(true);
        }
        if (TextUtils.isEmpty(this.params.confirmText)) {
            binding.btnDialogConfirm.setVisibility(8);
        } else {
            binding.btnDialogConfirm.setVisibility(0);
            binding.btnDialogConfirm.setText(this.params.confirmText);
            binding.btnDialogConfirm.setEnabled(true);
        }
        // Runs after the cancelText check so it overrides it: with cancelText "No" and
        // hideCancelButton true, the button still ends up gone.
        if (this.params.hideCancelButton) {
            binding.btnDialogCancel.setVisibility(8);
        }
        binding.btnDialogCancel.setOnClickListener(new DispatchClickListener(1, this));
        // The confirm button does not dismiss by itself. With no confirmAction a tap does nothing,
        // and an action made by closeThen dismisses before running its callback.
        View.OnClickListener confirmClickListener = v -> { if (this.params.confirmAction != null) this.params.confirmAction.invoke(this); };
        binding.btnDialogConfirm.setOnClickListener(confirmClickListener);
    }

    @Override // app.paging.BaseDialogFragment
    public final void initData() {
    }

    // Resets the dialog's shown state by reflection and adds it without the state checks of show()
    public final void showSafely(FragmentManager manager) {
        Field field;
        try {
            // Sets the two DialogFragment fields to the values show() gives them before adding the
            // fragment: mDismissed false and mShownByMe true.
            field = DialogFragment.class.getDeclaredField("mDismissed");
            Intrinsics.checkNotNullExpressionValue(field, "DialogFragment::class.ja…claredField(\"mDismissed\")");
            field.setAccessible(true);
            field.set(this, Boolean.FALSE);
        } catch (NoSuchFieldException e) {
            // A missing field only prints the stack trace; the second flag and the transaction
            // still go ahead.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            field = DialogFragment.class.getDeclaredField("mShownByMe");
            Intrinsics.checkNotNullExpressionValue(field, "DialogFragment::class.ja…claredField(\"mShownByMe\")");
            field.setAccessible(true);
            field.set(this, Boolean.TRUE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, "CommonDialog");
        // commitAllowingStateLoss does not throw after the host has saved its state, unlike the
        // commit behind show(); if that state is later restored, the addition can be lost.
        transaction.commitAllowingStateLoss();
    }

    public static class CommonDialogBuilder {
        public String cancelText;
        public Function1<? super CommonDialog, Unit> confirmAction;
        public String confirmText;
        public String message;
        public int messageColor;
        public String title;
        public boolean hideCancelButton;
        public Function1<? super CommonDialog, Unit> cancelAction;
        /**
         * The dictation screen's form of the two actions, (button, dialog) -> ...: the dialog closes, then the callback
         * runs. Used where the plain action is not given.
         */
        public Function2<? super View, ? super CommonDialog, ?> cancelCallback;
        public Function2<? super View, ? super CommonDialog, ?> confirmCallback;

        /**
         * Wraps a two-argument callback as a one-argument action. The binding is read before
         * dismiss(). The button passed on is the cancel or confirm one, chosen by the flag, or
         * null when the dialog has no binding. For example, cancel true passes btnDialogCancel,
         * then the dialog.
         */
        private static Function1<CommonDialog, Unit> closeThen(Function2<? super View, ? super CommonDialog, ?> callback, boolean cancel) {
            return dialog -> {
                DialogCommonBinding binding = (DialogCommonBinding) dialog.binding;
                dialog.dismiss();
                callback.invoke(binding == null ? null : cancel ? binding.btnDialogCancel : binding.btnDialogConfirm, dialog);
                return Unit.INSTANCE;
            };
        }

        /** The chained setters the Kotlin screens build the dialog with (the same fields). */
        public CommonDialogBuilder setTitle(String title) { this.title = title; return this; }

        public CommonDialogBuilder setMessage(String message) { this.message = message; return this; }

        public CommonDialogBuilder setCancelText(String cancelText) { this.cancelText = cancelText; return this; }

        public CommonDialogBuilder setCancelAction(Function1<? super CommonDialog, Unit> cancelAction) { this.cancelAction = cancelAction; return this; }

        public CommonDialogBuilder setConfirmText(String confirmText) { this.confirmText = confirmText; return this; }

        public CommonDialogBuilder setConfirmAction(Function1<? super CommonDialog, Unit> confirmAction) { this.confirmAction = confirmAction; return this; }

        public final CommonDialog build() {
            // An explicitly set action wins, because a callback is only converted when its action
            // is still null. The converted action is stored back on the builder, so a second
            // build() keeps the first conversion.
            if (cancelAction == null && cancelCallback != null) {
                cancelAction = closeThen(cancelCallback, true);
            }
            if (confirmAction == null && confirmCallback != null) {
                confirmAction = closeThen(confirmCallback, false);
            }
            CommonDialog commonDialog = new CommonDialog();
            // The builder is not copied; the dialog holds this same instance.
            commonDialog.params = this;
            return commonDialog;
        }
    }

    /** The name most screens build the dialog by: the same builder. */
    public static final class Builder extends CommonDialogBuilder {
    }
}
