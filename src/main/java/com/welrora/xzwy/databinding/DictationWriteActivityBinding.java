/*
 * Gives typed access to the dictation writing screen's views. These include the toolbar back image
 * and title, the answer, voice, clear, last, next, commit-work, timer and words rows, a horizontal
 * scroll view, and the answer, countdown and page number texts. bind resolves all nineteen child
 * views through required, in the constructor's parameter order, and passes them with the
 * FrameLayout root to the constructor, which only stores them. tvCountDown has no lookup of its
 * own; the constructor points it at the tvCountTime view. The inflate overloads inflate detached,
 * optionally attach to the parent and end in bind.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dictation_write_activity.xml: the pen dictation screen (DictationWriteActivity). */
public final class DictationWriteActivityBinding implements ViewBinding {
    public final android.widget.FrameLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView ivAnswerShow;
    public final androidx.appcompat.widget.AppCompatImageView ivDrameRen;
    public final androidx.appcompat.widget.AppCompatImageView ivToolbarBack;
    public final androidx.appcompat.widget.AppCompatImageView ivVoice;
    public final android.widget.LinearLayout layoutAnswerShow;
    public final android.widget.LinearLayout layoutClear;
    public final android.widget.LinearLayout layoutCommitWork;
    public final android.widget.LinearLayout layoutLast;
    public final android.widget.LinearLayout layoutNext;
    public final android.widget.LinearLayout layoutTimer;
    public final android.widget.LinearLayout layoutVoice;
    public final android.widget.LinearLayout layoutWords;
    public final android.widget.HorizontalScrollView scrollView;
    public final androidx.appcompat.widget.AppCompatTextView tvAnswer;
    public final androidx.appcompat.widget.AppCompatTextView tvAnswerShow;
    public final androidx.appcompat.widget.AppCompatTextView tvCountTime;
    /** QuestionTimer's name for the countdown text, the same view as tvCountTime. */
    public final androidx.appcompat.widget.AppCompatTextView tvCountDown;
    public final androidx.appcompat.widget.AppCompatTextView tvPageNumber;
    public final androidx.appcompat.widget.AppCompatTextView tvPageNumberTotal;
    /**
     * Typed as MaterialButton despite the tv prefix; the cast in bind fails with
     * ClassCastException if this id names any other class in the layout.
     */
    public final com.google.android.material.button.MaterialButton tvToolbarTitle;

    /**
     * tvCountDown has no parameter because it is derived from tvCountTime. The argument order in
     * bind must match this list exactly: many adjacent parameters share a type, so a swapped pair
     * would still compile but bind the wrong views.
     */
    public DictationWriteActivityBinding(android.widget.FrameLayout rootView, androidx.appcompat.widget.AppCompatImageView ivAnswerShow, androidx.appcompat.widget.AppCompatImageView ivDrameRen, androidx.appcompat.widget.AppCompatImageView ivToolbarBack, androidx.appcompat.widget.AppCompatImageView ivVoice, android.widget.LinearLayout layoutAnswerShow, android.widget.LinearLayout layoutClear, android.widget.LinearLayout layoutCommitWork, android.widget.LinearLayout layoutLast, android.widget.LinearLayout layoutNext, android.widget.LinearLayout layoutTimer, android.widget.LinearLayout layoutVoice, android.widget.LinearLayout layoutWords, android.widget.HorizontalScrollView scrollView, androidx.appcompat.widget.AppCompatTextView tvAnswer, androidx.appcompat.widget.AppCompatTextView tvAnswerShow, androidx.appcompat.widget.AppCompatTextView tvCountTime, androidx.appcompat.widget.AppCompatTextView tvPageNumber, androidx.appcompat.widget.AppCompatTextView tvPageNumberTotal, com.google.android.material.button.MaterialButton tvToolbarTitle) {
        this.rootView = rootView;
        this.ivAnswerShow = ivAnswerShow;
        this.ivDrameRen = ivDrameRen;
        this.ivToolbarBack = ivToolbarBack;
        this.ivVoice = ivVoice;
        this.layoutAnswerShow = layoutAnswerShow;
        this.layoutClear = layoutClear;
        this.layoutCommitWork = layoutCommitWork;
        this.layoutLast = layoutLast;
        this.layoutNext = layoutNext;
        this.layoutTimer = layoutTimer;
        this.layoutVoice = layoutVoice;
        this.layoutWords = layoutWords;
        this.scrollView = scrollView;
        this.tvAnswer = tvAnswer;
        this.tvAnswerShow = tvAnswerShow;
        this.tvCountTime = tvCountTime;
        // Aliases tvCountTime, so text set through either field shows in the same view.
        this.tvCountDown = tvCountTime;
        this.tvPageNumber = tvPageNumber;
        this.tvPageNumberTotal = tvPageNumberTotal;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so the root comes back detached.
     */
    public static DictationWriteActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DictationWriteActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached below only when asked, so bind receives the layout's own
        // FrameLayout root.
        View root = inflater.inflate(R.layout.dictation_write_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DictationWriteActivityBinding bind(View rootView) {
        // Each required call runs before the constructor, left to right, so the first missing id
        // in this list is the one reported, and no binding is created.
        return new DictationWriteActivityBinding((android.widget.FrameLayout) rootView,
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivAnswerShow),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivDrameRen),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivToolbarBack),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivVoice),
                (android.widget.LinearLayout) required(rootView, R.id.layoutAnswerShow),
                (android.widget.LinearLayout) required(rootView, R.id.layoutClear),
                (android.widget.LinearLayout) required(rootView, R.id.layoutCommitWork),
                (android.widget.LinearLayout) required(rootView, R.id.layoutLast),
                (android.widget.LinearLayout) required(rootView, R.id.layoutNext),
                (android.widget.LinearLayout) required(rootView, R.id.layoutTimer),
                (android.widget.LinearLayout) required(rootView, R.id.layoutVoice),
                (android.widget.LinearLayout) required(rootView, R.id.layoutWords),
                (android.widget.HorizontalScrollView) required(rootView, R.id.scrollView),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvAnswer),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvAnswerShow),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvCountTime),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvPageNumber),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvPageNumberTotal),
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.tvToolbarTitle));
    }

    /**
     * Shared by every lookup in bind, so a missing view always fails with the same kind of
     * message.
     */
    private static View required(View rootView, int id) {
        // Searches rootView and its descendants, and matches rootView itself if it carries the id.
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message ends with the full resource name, of the form package:id/layoutTimer for
            // a missing layoutTimer.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
