/*
 * Counts down one question's time limit, showing the remaining whole seconds each second. When
 * time runs out it moves the activity on to the next question, unless the current one is the last.
 */
package dictation;

import android.os.CountDownTimer;

import com.welrora.xzwy.mvvm.dictation.activity.DictationWriteActivity;

public final class QuestionTimer extends CountDownTimer {

    public final DictationWriteActivity activity;

    public QuestionTimer(DictationWriteActivity activity, long j) {
        // The first argument is the total time in milliseconds, with a tick every 1000 ms.
        super(j, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        int i = DictationWriteActivity.DEFAULT_INDEX;
        DictationWriteActivity activity = this.activity;
        // On the last question, index size - 1, the timer ends and stays where it is.
        if (activity.mCurrentQuestion != activity.questionList.size() - 1) {
            activity.showQuestion(activity.mCurrentQuestion + 1);
        }
    }

    @Override
    public final void onTick(long j) {
        // Integer division drops the fraction, so 2999 ms left shows "2".
        this.activity.getBinding().tvCountDown
                .setText(String.valueOf(j / 1000));
    }
}
