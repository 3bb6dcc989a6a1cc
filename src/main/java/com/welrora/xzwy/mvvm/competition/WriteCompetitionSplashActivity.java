/*
 * Shows the splash screen for one round before a match. It reads the chosen team index and round
 * info from the intent, fills in the names, highlights the user's team and starts a
 * SplashPollRound coroutine on the main dispatcher. openWriteCompetition later passes the round,
 * team and answer time to WriteCompetitionActivity and finishes this screen. A back press first
 * shows a confirmation dialog that is built on first use, and its confirm action runs the default
 * back handling. onDestroy cancels both coroutine jobs.
 */
package com.welrora.xzwy.mvvm.competition;

import kotlin.LazyKt;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import app.paging.BaseBindingActivity;
import app.paging.BaseDialogFragment;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.CompetitionActivityInfo;

import databinding.ActivityCompetitionSplashBinding;

import app.update.CommonDialog;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.competition.coroutines.CompetitionViewModel;
import app.competition.coroutines.SplashPollRound;

public final class WriteCompetitionSplashActivity extends BaseBindingActivity<ActivityCompetitionSplashBinding> implements View.OnClickListener {

    /**
     * Index 0 means the first team. It serves as the intent default and decides which team name is
     * highlighted.
     */
    public static final int DEFAULT_TEAM_INDEX = 0;

    public static final class IntentLauncher {

        /**
         * Writes the extras under the keys current_team_index and competition_activity_info.
         * initData reads them back under the same keys, so a key change must be made on both
         * sides.
         */
        public static void start(BaseBindingActivity context, CompetitionActivityInfo info, int teamIndex) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, WriteCompetitionSplashActivity.class);
            intent.putExtra("current_team_index", teamIndex);
            intent.putExtra("competition_activity_info", info);
            context.startActivity(intent);
        }
    }

    /** The entrance screen's name for IntentLauncher. */
    public static final Companion Companion = new Companion();

    /**
     * Forwards to IntentLauncher.start with the same arguments.
     */
    public static final class Companion {
        public void start(BaseBindingActivity context, CompetitionActivityInfo info, int teamIndex) {
            IntentLauncher.start(context, info, teamIndex);
        }
    }

    /**
     * Builds the exit dialog. Cancel runs HideDialogAction and confirm runs
     * DismissAndOpenSplashAction for this activity. It reads string resources through the
     * activity, so it is invoked only when exitDialog$delegate is first read.
     */
    private final class ExitDialogFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        ExitDialogFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder();
            String string = WriteCompetitionSplashActivity.this.getString(R.string.dialog_default_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialog_default_title)");
            commonDialogBuilder.title = string;
            String string2 = WriteCompetitionSplashActivity.this.getString(R.string.competition_activity_exit_confirm_tips);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.compe…tivity_exit_confirm_tips)");
            commonDialogBuilder.message = string2;
            String string3 = WriteCompetitionSplashActivity.this.getString(R.string.cancel);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.cancel)");
            commonDialogBuilder.cancelText = string3;
            commonDialogBuilder.cancelAction = HideDialogAction.INSTANCE;
            String string4 = WriteCompetitionSplashActivity.this.getString(R.string.confirm);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.confirm)");
            DismissAndOpenSplashAction dismissAndOpenSplashAction = new DismissAndOpenSplashAction(WriteCompetitionSplashActivity.this);
            commonDialogBuilder.confirmText = string4;
            commonDialogBuilder.confirmAction = dismissAndOpenSplashAction;
            return commonDialogBuilder.build();
        }
    }

    /**
     * The dialog is built on the first back press, and that same instance is shown every time
     * after.
     */
    public final kotlin.Lazy exitDialog$delegate = kotlin.LazyKt.lazy(new ExitDialogFactory());
    /**
     * Resolved through the activity's own store, default factory and creation extras. Nothing is
     * created until getValue is called.
     */
    public final ViewModelLazy viewModel;
    /**
     * 0 selects the first team. Any other value selects the second.
     */
    public int currentTeamIndex;
    /**
     * Null when the intent has no info. initData then leaves the views unfilled and does not start
     * polling.
     */
    public CompetitionActivityInfo activityInfo;
    /**
     * Holds the polling coroutine started in initData, so that onDestroy can cancel it.
     */
    public Job refreshJob;
    public Job collectJob;
    public int teamCount;
    /**
     * Passed on as answer_time when the writing screen opens.
     */
    public int answerTime;

    /**
     * Needs activityInfo to be set. Each read is checked and throws NullPointerException on null.
     * The activity name, round id, own team id and answer time come from this screen. The
     * contestant, record id and correct words come from the caller.
     */
    public static final void openWriteCompetition(WriteCompetitionSplashActivity activity, String contestant, int recordId, String correctWords) {
        CompetitionActivityInfo competitionActivityInfo = activity.activityInfo;
        kotlin.jvm.internal.Intrinsics.checkNotNull(competitionActivityInfo);
        String activityName = competitionActivityInfo.getActivityName();
        CompetitionActivityInfo competitionActivityInfo2 = activity.activityInfo;
        kotlin.jvm.internal.Intrinsics.checkNotNull(competitionActivityInfo2);
        int id = competitionActivityInfo2.getRoundInfo().getId();
        CompetitionActivityInfo competitionActivityInfo3 = activity.activityInfo;
        kotlin.jvm.internal.Intrinsics.checkNotNull(competitionActivityInfo3);
        int selfTeamId = competitionActivityInfo3.getSelfTeamId();
        int answerTime = activity.answerTime;
        // A null contestant or correct word string is rejected here, and the message uses the
        // names contestantName and word.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityName, "activityName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contestant, "contestantName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(correctWords, "word");
        Intent intent = new Intent(activity, WriteCompetitionActivity.class);
        intent.putExtra("activity_name", activityName);
        intent.putExtra("contestant", contestant);
        intent.putExtra("round_info_id", id);
        intent.putExtra("self_team_id", selfTeamId);
        intent.putExtra("answer_time", answerTime);
        intent.putExtra("current_record_id", recordId);
        intent.putExtra("correct_words", correctWords);
        activity.startActivity(intent);
        // Finishing after the start keeps the splash screen off the back stack.
        activity.finish();
    }

    public WriteCompetitionSplashActivity() {
        // Only sets up how to obtain the view model. The three suppliers run when the view model
        // is first requested.
        DefaultViewModelFactoryGetter activityKtx = new DefaultViewModelFactoryGetter(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CompetitionViewModel.class), new ViewModelStoreGetter(this), activityKtx, new CreationExtrasGetter(this));
    }

    @Override
    public final void initData() {
        // If the extra is missing, the index falls back to 0, the first team.
        int currentIndex = getIntent().getIntExtra("current_team_index", DEFAULT_TEAM_INDEX);
        currentTeamIndex = currentIndex;
        activityInfo = getIntent().getParcelableExtra("competition_activity_info");
        int index = currentTeamIndex;
        // Highlights the user's own team. An index of 1, like any value other than 0, colors the
        // second team's name.
        if (index == DEFAULT_TEAM_INDEX) {
            getBinding().tvTeamNameFirst.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorFE8110));
        } else {
            getBinding().tvTeamNameSecond.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorFE8110));
        }
        CompetitionActivityInfo activityInfo = this.activityInfo;
        if (activityInfo != null) {
            getBinding().tvActivityName.setText(activityInfo.getActivityName());
            ActivityCompetitionSplashBinding binding = getBinding();
            // The round order is shown as plain digits; an order of 3 becomes the text "3".
            String valueOf = String.valueOf(activityInfo.getRoundInfo().getOrder());
            binding.tvCurrentRound.setText(valueOf);
            getBinding().tvScheduleName.setText(activityInfo.getScheduleName());
            ActivityCompetitionSplashBinding binding2 = getBinding();
            String teamOneName = activityInfo.getRoundInfo().getTeamOneName();
            binding2.tvTeamNameFirst.setText(teamOneName);
            ActivityCompetitionSplashBinding binding3 = getBinding();
            String teamOneSchool = activityInfo.getRoundInfo().getTeamOneSchool();
            binding3.tvTeamFromWhereFirst.setText(teamOneSchool);
            ActivityCompetitionSplashBinding binding4 = getBinding();
            String teamTwoName = activityInfo.getRoundInfo().getTeamTwoName();
            binding4.tvTeamNameSecond.setText(teamTwoName);
            ActivityCompetitionSplashBinding binding5 = getBinding();
            String teamTwoSchool = activityInfo.getRoundInfo().getTeamTwoSchool();
            binding5.tvTeamFromWhereSecond.setText(teamTwoSchool);
            kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // GlobalScope is not tied to the activity, so the job is kept and cancelled in
            // onDestroy. The Main dispatcher runs the poll on the main thread.
            this.refreshJob = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SplashPollRound(this, null));
        }
    }

    @Override
    public final kotlin.jvm.functions.Function1<LayoutInflater, ActivityCompetitionSplashBinding> getBindingInflater() {
        // Returns the shared stateless inflater rather than building a new one.
        return BindingInflater.INSTANCE;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void onBackPressed() {
        // Back does not close the screen directly. It shows the confirmation dialog, whose confirm
        // action runs the default handling.
        BaseDialogFragment exitDialog = (CommonDialog) this.exitDialog$delegate.getValue();
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The dialog is added to the fragment manager with the tag CommonDialog.
        exitDialog.show(supportFragmentManager, "CommonDialog");
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch below.
        Integer viewId;
        if (v != null) {
            viewId = v.getId();
        } else {
            viewId = null;
        }

        // The toolbar's back icon goes through the same confirmation as the system back button.
        if (viewId != null && viewId.intValue() == R.id.ivToolbarBack) {
            this.onBackPressed();
        }

    }

    @Override
    public final void onDestroy() {
        // The base class is torn down first, and then both jobs are cancelled. A job that was
        // never started is null and is skipped.
        super.onDestroy();
        Job job = this.refreshJob;
        if (job != null) {
            // Passing null cancels the job with a default cancellation cause.
            job.cancel((java.util.concurrent.CancellationException) null);
        }

        job = this.collectJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }

    }

    /** The name the poll and countdown steps call openWriteCompetition by. */
    public static final void startCompetition(WriteCompetitionSplashActivity activity, String contestant, int recordId, String correctWords) {
        openWriteCompetition(activity, contestant, recordId, correctWords);
    }

    /** The name the exit dialog's confirm action calls performBackPressed by. */
    public static final void callBackPressedSuper(WriteCompetitionSplashActivity activity) {
        performBackPressed(activity);
    }

    // Runs the default back handling without showing the exit confirmation dialog.
    public static final void performBackPressed(WriteCompetitionSplashActivity activity) {
        // Runs the superclass back handling through a private bridge, since a static method cannot
        // call super itself.
        activity.super$onBackPressed();
    }

    private void super$onBackPressed() {
        // This is the base activity's own back behaviour, without the override that shows the
        // dialog.
        super.onBackPressed();
    }
}
