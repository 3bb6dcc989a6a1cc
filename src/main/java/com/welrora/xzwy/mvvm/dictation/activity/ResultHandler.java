/*
 * Renders each request state of the record detail load on the detail activity. Loading shows the
 * shared loading dialog. Success dismisses the dialog, fills the score and four counters, appends
 * the records to the activity's list and notifies the adapter. Failure only dismisses the dialog,
 * and any other state leaves the screen unchanged.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.ui2.LoadingDialog;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.DictationRecordDetailBean;

import databinding.DictationRecordDetailActivityBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.ellazo.RequestState;

public final class ResultHandler extends Lambda<Unit> implements Function1<RequestState<DictationRecordDetailBean>, Unit> {
    public final DictationRecordDetailActivity this$0;

    public ResultHandler(DictationRecordDetailActivity dictationRecordDetailActivity) {
        super(1);
        this.this$0 = dictationRecordDetailActivity;
    }

    @Override
    public final Unit invoke(RequestState<DictationRecordDetailBean> requestState) {
        final DictationRecordDetailActivity dictationRecordDetailActivity = this.this$0;
        if (requestState.isLoading()) {
            LoadingDialog loadingDialog = LoadingDialog.INSTANCE;
            LoadingDialog.LoadingDialogs.showLoading(dictationRecordDetailActivity);
        } else if (requestState.isSuccess()) {
            LoadingDialog loadingDialog2 = LoadingDialog.INSTANCE;
            LoadingDialog.LoadingDialogs.dismiss();
            DictationRecordDetailBean dictationRecordDetailBean = (DictationRecordDetailBean) requestState.data;
            // A success with no data dismisses the dialog but leaves the views and the list
            // unchanged.
            if (dictationRecordDetailBean != null) {
                DictationRecordDetailActivityBinding binding = dictationRecordDetailActivity.getBinding();
                // Loads a bold font from the app's assets for the score each time a success
                // arrives.
                Typeface typeface = Typeface.createFromAsset(dictationRecordDetailActivity.getAssets(), "fonts/LXGWWenKaiMonoGB-Bold.ttf");
                AppCompatTextView appCompatTextView = binding.tvScore;
                appCompatTextView.setTypeface(typeface);
                appCompatTextView.setText(String.valueOf(dictationRecordDetailBean.getScore()));
                // Picks the score colour by band: 85 and above gets the first colour, 60 to 84 the
                // second, and below 60 the third. For example, a score of 72 gets the second.
                if (dictationRecordDetailBean.getScore() >= 85) {
                    appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.getContext(), R.color.color09BB07));
                } else if (dictationRecordDetailBean.getScore() >= 60) {
                    appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.getContext(), R.color.colorFE8110));
                } else {
                    appCompatTextView.setTextColor(ContextCompat.getColor(appCompatTextView.getContext(), R.color.colorF45221));
                }
                // Question counts and character counts fill two separate pairs of fields.
                binding.tvQuestionCorrectNum.setText(String.valueOf(dictationRecordDetailBean.getCorrectNum()));
                binding.tvQuestionWrongNum.setText(String.valueOf(dictationRecordDetailBean.getWrongNum()));
                binding.tvCharCorrectNum.setText(String.valueOf(dictationRecordDetailBean.getCorrectChar()));
                binding.tvCharWrongNum.setText(String.valueOf(dictationRecordDetailBean.getWrongChar()));
                // Appends rather than replaces. The adapter holds this same list, so a full notify
                // follows to redraw it.
                dictationRecordDetailActivity.records.addAll(dictationRecordDetailBean.getRecords());
                ((DictationRecordDetailAdapter) dictationRecordDetailActivity.adapter.getValue()).notifyDataSetChanged();
            }
        } else if (requestState.isFailed()) {
            LoadingDialog loadingDialog3 = LoadingDialog.INSTANCE;
            LoadingDialog.LoadingDialogs.dismiss();
        }
        return Unit.INSTANCE;
    }
}
