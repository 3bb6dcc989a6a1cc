/*
 * Drives the competition result screen. initData copies the round, record and team IDs, the
 * activity name and the correct words from the launching Intent into fields, fills the binding and
 * the word list, and starts one coroutine. That coroutine is a ResultNextPollTask when no commit
 * list was passed and a ResultCommitPollTask otherwise; both receive this activity and read its
 * state through the getters. Back presses show a lazily built confirmation dialog instead of
 * closing. jumpToCompetition hands the current round state to WriteCompetitionActivity and
 * finishes this screen, and onDestroy cancels any running jobs.
 */
package com.welrora.xzwy.mvvm.competition;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import kotlinx.coroutines.BuildersKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.BaseBindingActivity;

import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.ActivityCompetitionResultBinding;
import databinding.IncludeToolbarBinding;

import app.ui2.ItemSpacingDecoration;

import app.update.CommonDialog;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.utils.ScreenUtils;

import app.competition.coroutines.CompetitionViewModel;
import app.competition.coroutines.ResultCommitPollTask;
import app.competition.coroutines.ResultNextPollTask;

import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.CoroutineDispatcher;

public final class WriteCompetitionResultActivity extends BaseBindingActivity<ActivityCompetitionResultBinding>
        implements View.OnClickListener {

    /**
     * Cancelled in onDestroy together with mLoadJob and mSaveJob whenever it is non-null.
     */
    public Job pendingJob;
    // 答时间
    public int mAnswerTime;
    // 正确答案
    public String mCorrectWords;
    // 比赛项目名称
    public String mActivityName;
    /**
     * Set when no commit list was passed; cancelled in onDestroy.
     */
    public Job mLoadJob;
    /**
     * Set when a commit list was passed; cancelled in onDestroy.
     */
    public Job mSaveJob;
    // 答题者当前已经写出的词列表
    public final ArrayList<String> mWroteWords = new ArrayList<>();
    // 答题者名称
    public String mContestName;
    public int unusedCount;
    // 当前记录的 ID
    public int mCurrentRecordId = -1;
    // 比赛轮次 ID
    public int mRoundInfoId = -1;
    // 当前自己队的 ID
    public int mSelfTeamId = -1;
    /**
     * Null when the bundle lacks the key, which selects the polling branch in initData instead of
     * the commit branch.
     */
    public ArrayList mCommitList;
    public static final int ZERO_VALUE = 0;

    /**
     * Built once, on the first back press, and the same dialog instance is reused afterwards.
     */
    public final Lazy mExitDialog = LazyKt.lazy(new Function0() {
        @Override
        public final CommonDialog invoke() {
            CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder();
            WriteCompetitionResultActivity context = WriteCompetitionResultActivity.this;
            String string = context.getString(R.string.dialog_default_title);
            commonDialogBuilder.title = string;

            String string2 = context.getString(R.string.competition_activity_exit_confirm_tips);
            commonDialogBuilder.message = string2;

            String string3 = context.getString(R.string.cancel);
            commonDialogBuilder.cancelText = string3;
            // Cancel only closes the dialog, while confirm hands this activity to
            // DismissAndShowResultAction.
            commonDialogBuilder.cancelAction = CloseDialogAction.INSTANCE;

            String string4 = context.getString(R.string.confirm);
            DismissAndShowResultAction dismissAndShowResultAction = new DismissAndShowResultAction(context);
            commonDialogBuilder.confirmText = string4;
            commonDialogBuilder.confirmAction = dismissAndShowResultAction;

            return commonDialogBuilder.build();
        }
    });

    /**
     * The adapter receives the same list object as mWroteWords, so entries added in initData
     * before the first getValue are visible to it.
     */
    public final Lazy mAdapter = LazyKt.lazy(new Function0() {
        @Override
        public final ResultWordAdapter invoke() {
            ArrayList arrayList = WriteCompetitionResultActivity.this.mWroteWords;
            return new ResultWordAdapter(WriteCompetitionResultActivity.this, arrayList);
        }
    });

    /**
     * Resolves CompetitionViewModel on first access from this activity's store, default factory
     * and creation extras, via the three provider functions.
     */
    public final ViewModelLazy mViewModel;

    public WriteCompetitionResultActivity() {
        mViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CompetitionViewModel.class), new ViewModelStoreProvider(this),
                new DefaultFactoryProvider(this), new CreationExtrasProvider(this));
    }

    @Override
    public final void initListeners() {

    }

    /**
     * The three string extras and the bundle extra must be present; checkNotNull throws if any is
     * missing, while the integer IDs fall back to -1.
     */
    @Override
    public final void initData() {
        String stringExtra = getIntent().getStringExtra("activity_name");
        Intrinsics.checkNotNull(stringExtra);
        mActivityName = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("contestant");
        Intrinsics.checkNotNull(stringExtra2);
        mContestName = stringExtra2;
        String stringExtra3 = getIntent().getStringExtra("correct_words");
        Intrinsics.checkNotNull(stringExtra3);
        mCorrectWords = stringExtra3;
        mCurrentRecordId = getIntent().getIntExtra("current_record_id", -1);
        mRoundInfoId = getIntent().getIntExtra("round_info_id", -1);
        mSelfTeamId = getIntent().getIntExtra("self_team_id", -1);
        getIntent().getIntExtra("auto_commit", 0);
        Bundle bundleExtra = getIntent().getBundleExtra("commit_list_key");
        Intrinsics.checkNotNull(bundleExtra);
        mCommitList = bundleExtra.getParcelableArrayList("commit_list_key");

        ActivityCompetitionResultBinding binding = getBinding();
        binding.tvActivityName.setText(mActivityName);

        // Adds one empty entry per character of the correct answer; for example, a four-character
        // answer gives four entries in the list the adapter shows.
        int length = mCorrectWords.length();
        for (int j = 0; j < length; j++) {
            mWroteWords.add("");
        }

        ActivityCompetitionResultBinding resultBinding = getBinding();
        resultBinding.tvCorrectAnswer.setText(mCorrectWords);

        ActivityCompetitionResultBinding resultBinding2 = getBinding();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 0 is LinearLayoutManager's horizontal orientation, so the written words scroll sideways.
        linearLayoutManager.setOrientation(0);
        RecyclerView recyclerView = resultBinding2.rvWroteWords;
        recyclerView.setLayoutManager(linearLayoutManager);
        // Item spacing starts at 5, is scaled by ScreenUtils, and is converted from dp to pixels.
        int dpToPx = ScreenUtils.dpToPx(ScreenUtils.scaleToScreen(5.0F));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(dpToPx));
        recyclerView.setAdapter((ResultWordAdapter) mAdapter.getValue());
        // Both jobs run in GlobalScope on the main dispatcher, so they are not tied to this
        // activity's lifecycle; onDestroy has to cancel them explicitly.
        if (mCommitList == null) {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            mLoadJob = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResultNextPollTask(WriteCompetitionResultActivity.this, null));
        } else {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            mSaveJob = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResultCommitPollTask(WriteCompetitionResultActivity.this, null));
        }
    }

    /**
     * Passes the round name, round and team IDs and answer time from this screen, plus the given
     * contestant, record ID and correct words, under the same extra keys initData reads. It then
     * finishes this screen so it does not stay on the back stack.
     */
    public static final void jumpToCompetition(final WriteCompetitionResultActivity activity, final String contestantName,
                                               final int currentRecordId, final String correctWords) {
        String activityNameTemp = activity.mActivityName;
        int roundInfoId = activity.mRoundInfoId;
        int selfTeamId = activity.mSelfTeamId;
        int answerTime = activity.mAnswerTime;
        Intent intent = new Intent(activity, WriteCompetitionActivity.class);
        intent.putExtra("activity_name", activityNameTemp);
        intent.putExtra("contestant", contestantName);
        intent.putExtra("round_info_id", roundInfoId);
        intent.putExtra("self_team_id", selfTeamId);
        intent.putExtra("answer_time", answerTime);
        intent.putExtra("current_record_id", currentRecordId);
        intent.putExtra("correct_words", correctWords);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The back arrow routes through onClick to the confirmation dialog. The right-hand toolbar
     * icon and text are made INVISIBLE, so they still take up layout space.
     */
    @Override
    public final void initViews() {
        ActivityCompetitionResultBinding binding = getBinding();
        IncludeToolbarBinding includeToolbarBinding = binding.toolbar;

        includeToolbarBinding.ivToolbarBack.setOnClickListener(this);
        includeToolbarBinding.ivToolbarRight.setVisibility(View.INVISIBLE);
        includeToolbarBinding.tvToolbarRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Does not call super, so back never closes the screen directly; closing goes through the
     * dialog or callSuperOnBackPressed.
     */
    @Override
    public final void onBackPressed() {
        CommonDialog commonDialog = (CommonDialog) mExitDialog.getValue();
        commonDialog.show(getSupportFragmentManager(), "CommonDialog");
    }

    @Override
    public void onClick(View v) {
        // A null view maps to -1, which matches no ID, so nothing happens.
        int id = (v != null) ? v.getId() : -1;
        if (id == R.id.ivToolbarBack) {
            onBackPressed();
        }
    }

    /**
     * Cancelling with a null cause uses the coroutine library's default cancellation exception;
     * each job is checked for null because only one of mLoadJob and mSaveJob is started.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Job loadJob = mLoadJob;
        if (loadJob != null) {
            loadJob.cancel((java.util.concurrent.CancellationException) null);
        }

        Job saveJob = mSaveJob;
        if (saveJob != null) {
            saveJob.cancel((java.util.concurrent.CancellationException) null);
        }

        Job pendingJob = this.pendingJob;
        if (pendingJob != null) {
            pendingJob.cancel((java.util.concurrent.CancellationException) null);
        }
    }

    /**
     * Static route to the base back behaviour, skipping this class's dialog-showing override.
     */
    public static final void callSuperOnBackPressed(WriteCompetitionResultActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Returns the shared inflater instance rather than creating a new one on each call.
     */
    @Override
    public final Function1<LayoutInflater, ActivityCompetitionResultBinding> getBindingInflater() {
        return ResultBindingInflater.INSTANCE;
    }

    /** The round state in the names the poll steps (ResultCommitPollTask, ResultNextPollTask) read. */
    public final ViewModelLazy getViewModel() {
        return mViewModel;
    }

    /**
     * IDs default to -1 until initData reads them, and stay -1 when the Intent lacks the extra.
     */
    public final int getRoundInfoId() {
        return mRoundInfoId;
    }

    public final int getCurrentRecordId() {
        return mCurrentRecordId;
    }

    public final int getSelfTeamId() {
        return mSelfTeamId;
    }

    /** Hands each state of a LiveData to the given step (the poll and commit steps of this screen). */
    public static final class ObserverWrapper implements androidx.lifecycle.Observer {
        public final Function1 function;

        public ObserverWrapper(Function1 function) {
            this.function = function;
        }

        @Override
        public final void onChanged(Object obj) {
            function.invoke(obj);
        }
    }

    // Closes the screen without showing the exit confirmation dialog
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
