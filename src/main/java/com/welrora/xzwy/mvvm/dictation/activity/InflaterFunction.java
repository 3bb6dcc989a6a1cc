/*
 * Inflates the record detail layout and wraps it in a DictationRecordDetailActivityBinding once
 * every required child view is confirmed to exist. The lookups run in a fixed nested chain, and
 * before each one missingId is set to the id being checked. If any lookup returns null, control
 * falls out of the chain and the exception names that id. The activity gets this function through
 * getBindingInflater.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welrora.xzwy.R;

import databinding.DictationRecordDetailActivityBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import viewbinding.ViewBindingUtils;

public final class InflaterFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * A single shared instance. The function keeps no per-call state.
     */
    public static final InflaterFunction INSTANCE = new InflaterFunction();

    public InflaterFunction() {
        // Describes itself as a reference to the binding's one-argument inflate method, which
        // takes a LayoutInflater.
        super(1, DictationRecordDetailActivityBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/DictationRecordDetailActivityBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflates with no parent and no attachment, so the layout root itself comes back and is
        // later cast to LinearLayout for the binding.
        View view = layoutInflater.inflate(R.layout.dictation_record_detail_activity, null, false);
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.ivToolbarBack;
        AppCompatImageView ivToolbarBack = (AppCompatImageView) ViewBindingUtils.findChildViewById(R.id.ivToolbarBack, view);
        if (ivToolbarBack != null) {
            // Each step records the next id before looking it up. For example, if ivToolbarBack
            // and layoutToolbarBack are found but rvDictationRecord is not, missingId holds
            // rvDictationRecord when the chain exits.
            missingId = R.id.layoutToolbarBack;
            RelativeLayout layoutToolbarBack = (RelativeLayout) ViewBindingUtils.findChildViewById(R.id.layoutToolbarBack, view);
            if (layoutToolbarBack != null) {
                missingId = R.id.rvDictationRecord;
                RecyclerView rvDictationRecord = (RecyclerView) ViewBindingUtils.findChildViewById(R.id.rvDictationRecord, view);
                if (rvDictationRecord != null) {
                    missingId = R.id.tvCharCorrectNum;
                    AppCompatTextView tvCharCorrectNum = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvCharCorrectNum, view);
                    if (tvCharCorrectNum != null) {
                        missingId = R.id.tvCharWrongNum;
                        AppCompatTextView tvCharWrongNum = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvCharWrongNum, view);
                        if (tvCharWrongNum != null) {
                            missingId = R.id.tvLessonName;
                            AppCompatTextView tvLessonName = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvLessonName, view);
                            if (tvLessonName != null) {
                                missingId = R.id.tvQuestionCorrectNum;
                                AppCompatTextView tvQuestionCorrectNum = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvQuestionCorrectNum, view);
                                if (tvQuestionCorrectNum != null) {
                                    missingId = R.id.tvQuestionWrongNum;
                                    AppCompatTextView tvQuestionWrongNum = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvQuestionWrongNum, view);
                                    if (tvQuestionWrongNum != null) {
                                        missingId = R.id.tvScore;
                                        AppCompatTextView tvScore = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvScore, view);
                                        if (tvScore != null) {
                                            missingId = R.id.tvToolbarTitle;
                                            // The toolbar title must be present, but it is not
                                            // stored in the binding; only its existence is
                                            // checked.
                                            if ((AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvToolbarTitle, view) != null) {
                                                // Reached only when all ten lookups succeed. The
                                                // binding receives the root plus the nine views it
                                                // keeps.
                                                return new DictationRecordDetailActivityBinding((LinearLayout) view, ivToolbarBack, layoutToolbarBack, rvDictationRecord, tvCharCorrectNum, tvCharWrongNum, tvLessonName, tvQuestionCorrectNum, tvQuestionWrongNum, tvScore);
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
        // Turns the id into its full resource name, so the exception text names the view rather
        // than a bare number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
