/*
 * Handles the choice of a team for a round. It stores the chosen team's id on the round screen,
 * builds a CompetitionActivityInfo, opens the splash screen and closes the round screen.
 */
package com.welrora.xzwy.mvvm.competition;

import com.welrora.xzwy.mvvm.model.CompetitionActivityInfo;
import com.welrora.xzwy.mvvm.model.RoundInfo;

public final class TeamSelectCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CompetitionRoundActivity activity;
    public final RoundInfo roundInfo;

    @Override
    public final Object invoke(Object o) {
        // Index 0 picks team one. Any other value, such as 1, picks team two.
        int teamIndex = ((Number) o).intValue();
        int selfTeamId = teamIndex == 0 ? this.roundInfo.getTeamOneId() : this.roundInfo.getTeamTwoId();
        this.activity.mSelfTeamId = selfTeamId;
        String scheduleName = this.activity.mScheduleName;
        // Both names must be set before a team is chosen. If one is missing, an
        // uninitialized-property exception is thrown, with mSelfTeamId already updated and nothing
        // launched.
        if (scheduleName == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mScheduleName");
            throw null;
        }

        String activityName = this.activity.mActivityName;
        if (activityName == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActivityName");
            throw null;
        }

        // The info carries the round, both names, the chosen team's id and the round's status.
        CompetitionActivityInfo info = new CompetitionActivityInfo(this.roundInfo, scheduleName, activityName, this.activity.mSelfTeamId, this.roundInfo.getStatus());
        int defaultTeamIndex = WriteCompetitionSplashActivity.DEFAULT_TEAM_INDEX;
        // The raw index, not the team id, is passed on. The splash screen uses it to pick which
        // team name to highlight.
        WriteCompetitionSplashActivity.IntentLauncher.start(this.activity, info, teamIndex);
        // Finishing takes the round screen off the back stack.
        this.activity.finish();
        return kotlin.Unit.INSTANCE;
    }

    public TeamSelectCallback(CompetitionRoundActivity activity, RoundInfo roundInfo) {
        super(1);
        this.activity = activity;
        this.roundInfo = roundInfo;
    }
}
