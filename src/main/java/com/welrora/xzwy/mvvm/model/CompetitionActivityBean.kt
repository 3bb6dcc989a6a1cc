package com.welrora.xzwy.mvvm.model

/**
 * 赛季下，所有活动信息
 */
data class CompetitionActivityBean(
        val selfTeamId: Int,//本赛季，本队伍 ID
        val activityList: List<CompetitionNewActivityInfo>//本赛季下，所有活动信息
)
