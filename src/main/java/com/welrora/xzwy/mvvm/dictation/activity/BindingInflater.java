/*
 * Inflates the dictation_write_activity layout and builds a DictationWriteActivityBinding from it,
 * as a one-argument Kotlin function the activity base class can call with a LayoutInflater. The
 * typed invoke looks up each required child view by id in a fixed order, with one nested null
 * check per view. Before each lookup it stores in missingId the id it is about to look for. The
 * first lookup that returns null skips every inner block, and control falls to the end, where that
 * stored id becomes the resource name in a NullPointerException. Only when every view is found is
 * the binding constructed.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.DictationWriteActivityBinding;

import app.binding.ViewBindingUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to the binding's inflate method, with arity 1 to match Function1. The owner
 * class, name and JVM signature passed to super describe that target for the Kotlin runtime, for
 * example in its string form and equality checks.
 */
public final class BindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared instance; DictationWriteActivity.getBindingInflater returns this object rather
     * than creating a new reference on each call.
     */
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // Arguments follow FunctionReferenceImpl's order: arity, owner class, method name, JVM
        // descriptor, flags.
        super(1, DictationWriteActivityBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/DictationWriteActivityBinding;", 0);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root is not added to any
     * container and the caller decides where it goes. Returns a fully populated binding or throws;
     * it never returns null.
     */
    public final Object invoke(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dictation_write_activity, null, false);
        // missingId always holds the id of the view being looked up, so whichever check fails, the
        // exception names the view that was absent. Example: if ivAnswerShow and ivDrameRen are
        // found but ivToolbarBack is not, missingId is R.id.ivToolbarBack when control reaches the
        // throw.
        int missingId = R.id.ivAnswerShow;
        // Each cast trusts the layout: a view found under the right id but of another class throws
        // ClassCastException here, which is separate from the missing-view path below.
        AppCompatImageView ivAnswerShow = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivAnswerShow, root);
        if (ivAnswerShow != null) {
            missingId = R.id.ivDrameRen;
            AppCompatImageView ivDrameRen = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivDrameRen, root);
            if (ivDrameRen != null) {
                missingId = R.id.ivToolbarBack;
                AppCompatImageView ivToolbarBack = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivToolbarBack, root);
                if (ivToolbarBack != null) {
                    missingId = R.id.ivVoice;
                    AppCompatImageView ivVoice = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivVoice, root);
                    if (ivVoice != null) {
                        missingId = R.id.layoutAnswer;
                        // layoutAnswer is required to exist but is not kept: the binding
                        // constructor has no parameter for it.
                        if ((LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutAnswer, root) != null) {
                            missingId = R.id.layoutAnswerShow;
                            LinearLayout layoutAnswerShow = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutAnswerShow, root);
                            if (layoutAnswerShow != null) {
                                missingId = R.id.layoutClear;
                                LinearLayout layoutClear = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutClear, root);
                                if (layoutClear != null) {
                                    missingId = R.id.layoutCommitWork;
                                    LinearLayout layoutCommitWork = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutCommitWork,
                                            root);
                                    if (layoutCommitWork != null) {
                                        missingId = R.id.layoutLast;
                                        LinearLayout layoutLast = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutLast,
                                                root);
                                        if (layoutLast != null) {
                                            missingId = R.id.layoutNext;
                                            LinearLayout layoutNext = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutNext,
                                                    root);
                                            if (layoutNext != null) {
                                                missingId = R.id.layoutPageNumber;
                                                // layoutPageNumber is checked only for presence,
                                                // like layoutAnswer, and is not passed to the
                                                // binding.
                                                if ((LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutPageNumber, root)
                                                        != null) {
                                                    missingId = R.id.layoutTimer;
                                                    LinearLayout layoutTimer = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutTimer,
                                                            root);
                                                    if (layoutTimer != null) {
                                                        missingId = R.id.layoutToolbar;
                                                        // layoutToolbar must exist and be a
                                                        // ConstraintLayout, yet it is not stored in the
                                                        // binding either.
                                                        if ((ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.layoutToolbar,
                                                                root) != null) {
                                                            missingId = R.id.layoutVoice;
                                                            LinearLayout layoutVoice = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutVoice,
                                                                    root);
                                                            if (layoutVoice != null) {
                                                                missingId = R.id.layoutWords;
                                                                LinearLayout layoutWords = (LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutWords,
                                                                        root);
                                                                if (layoutWords != null) {
                                                                    missingId = R.id.scrollView;
                                                                    HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindingUtils.findChildViewById(R.id.scrollView,
                                                                            root);
                                                                    if (scrollView != null) {
                                                                        missingId = R.id.tvAnswer;
                                                                        AppCompatTextView tvAnswer = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvAnswer,
                                                                                root);
                                                                        if (tvAnswer != null) {
                                                                            missingId = R.id.tvAnswerShow;
                                                                            AppCompatTextView tvAnswerShow = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvAnswerShow,
                                                                                    root);
                                                                            if (tvAnswerShow != null) {
                                                                                missingId = R.id.tvCountTime;
                                                                                AppCompatTextView tvCountTime = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvCountTime,
                                                                                        root);
                                                                                if (tvCountTime != null) {
                                                                                    missingId = R.id.tvPageNumber;
                                                                                    AppCompatTextView tvPageNumber = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvPageNumber,
                                                                                            root);
                                                                                    if (tvPageNumber != null) {
                                                                                        missingId = R.id.tvPageNumberTotal;
                                                                                        AppCompatTextView tvPageNumberTotal = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvPageNumberTotal,
                                                                                                root);
                                                                                        if (tvPageNumberTotal != null) {
                                                                                            missingId = R.id.tvToolbarTitle;
                                                                                            // The view with id tvToolbarTitle must be a
                                                                                            // MaterialButton, and the binding field receives it
                                                                                            // with that type.
                                                                                            MaterialButton tvToolbarTitle = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.tvToolbarTitle,
                                                                                                    root);
                                                                                            if (tvToolbarTitle != null) {
                                                                                                // Reached only when every check passed. The root is
                                                                                                // cast to FrameLayout, so the layout's root element
                                                                                                // must be a FrameLayout or a subclass of it.
                                                                                                // Argument order must match the binding constructor:
                                                                                                // root, the four image views, the eight kept
                                                                                                // LinearLayouts, the scroll view, the five text
                                                                                                // views, then the title button.
                                                                                                return new DictationWriteActivityBinding((FrameLayout) root, ivAnswerShow,
                                                                                                        ivDrameRen, ivToolbarBack, ivVoice, layoutAnswerShow, layoutClear,
                                                                                                        layoutCommitWork, layoutLast, layoutNext, layoutTimer,
                                                                                                        layoutVoice, layoutWords, scrollView, tvAnswer, tvAnswerShow,
                                                                                                        tvCountTime, tvPageNumber, tvPageNumberTotal, tvToolbarTitle);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric id into
        // its package:type/entry form, so the message ends with something like id/ivVoice after
        // the package name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Untyped bridge that Function1 requires; it casts its argument to LayoutInflater, so any
     * other argument type throws ClassCastException before anything is inflated.
     */
    @Override
    public final Object invoke(Object o0) {
        return invoke((LayoutInflater) o0);
    }
}
