/*
 * One click listener class serves two unrelated jobs, picked by i. For 0 it plays a dictation
 * record's voice and shows an animated icon on the row. For any other value it resets the score
 * colors of a write-playback dialog and redraws a list of strokes. The three Object fields change
 * meaning with i and are cast on each click.
 */
package dictation;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ToastUtil;
import androidx.appcompat.widget.AppCompatTextView;

import adapter.BaseViewHolder;

import app.pen.common.AudioPlayerManager;
import app.playback.EmptyAction2;
import app.playback.WritePlaybackDialog2;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.dictation.activity.DictationRecordDetailActivity;
import com.welrora.xzwy.mvvm.dictation.activity.VoiceIconSetter;
import com.welrora.xzwy.mvvm.model.DictationRecordDetailBean;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import databinding.DialogWritePlaybackBinding;

import glide.GlideRequests;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class DictationClickListener implements View.OnClickListener {

    /**
     * The meaning of item, activity and holder depends on i. For 0 they are a record, the detail
     * activity and the row holder. Otherwise they are the playback dialog, the stroke list and the
     * structure info. An argument of the wrong type only fails, with ClassCastException, when the
     * view is clicked.
     */
    public DictationClickListener(Object item, Object activity, Object holder, int i) {
        this.i = i;
        this.item = item;
        this.activity = activity;
        this.holder = holder;
    }

    public final int i;
    public final Object item;
    public final Object activity;
    public final Object holder;

    @Override
    public final void onClick(View v) {
        switch (i) {
            case 0: {
                DictationRecordDetailBean.RecordBean item = (DictationRecordDetailBean.RecordBean) this.item;
                Activity activity = (DictationRecordDetailActivity) this.activity;
                BaseViewHolder holder = (BaseViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$this_run");
                String voice = item.getVoice();
                // A null or empty voice URL shows a toast and plays nothing.
                if (voice == null || voice.length() == 0) {
                    androidx.activity.ToastUtil.showToast(R.string.dictation_voice_no_tip);
                } else {
                    AudioPlayerManager.SingletonHolder companion = AudioPlayerManager.Companion;
                    // Any clip already playing is released first, so a new click stops the old
                    // clip instead of playing both together.
                    companion.getInstance().release();
                    // The animated drawable goes into the row's ivVoice view while the clip plays.
                    // VoiceIconSetter is given the same holder, so it can reach that row.
                    Integer resId = R.drawable.dictation_voice_gif;
                    ImageView iv = (ImageView) holder.getView(R.id.ivVoice);
                    Intrinsics.checkNotNullParameter(resId, "url");
                    Intrinsics.checkNotNullParameter(iv, "iv");
                    // Glide will not start a request for a destroyed activity, so in that case the
                    // icon is left as it is, but playback still starts.
                    if (!activity.isDestroyed()) {
                        ((GlideRequests) Glide.with(activity)).load(resId).into(iv);
                    }
                    companion.getInstance().playAudio(
                            item.getVoice(),
                            new VoiceIconSetter(holder)
                    );
                }
                return;
            }
            default: {
                WritePlaybackDialog2 this$0 = (WritePlaybackDialog2) this.item;
                List writeStrokeList = (List) this.activity;
                ScoreSdkResultBean.StructionInfoBean info3 = (ScoreSdkResultBean.StructionInfoBean) this.holder;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(writeStrokeList, "$writeStrokeList");
                Intrinsics.checkNotNullParameter(info3, "$info3");
                ViewBinding bindingHolder = this$0.binding;
                // The dialog's binding must already exist, meaning its view has been created, or
                // this check throws.
                Intrinsics.checkNotNull(bindingHolder);
                AppCompatTextView appCompatTextView = ((DialogWritePlaybackBinding) bindingHolder).tvScoreType5;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvScoreType5");
                // tvScoreType5 is the view handed to resetScoreColors before the strokes are drawn
                // again.
                WritePlaybackDialog2.resetScoreColors(this$0, appCompatTextView);
                // Only the strokes at the indexes from info3 are passed with 0L and false, and the
                // completion action does nothing.
                this$0.drawStrokesAnimated(writeStrokeList, 0L, false,
                        info3.getIndexes(), EmptyAction2.instance
                );
                return;
            }
        }
    }

}
