package com.welrora.xzwy.mvvm.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 每个赛季下，每个单独活动信息
 */
@Parcelize
data class CompetitionActivityInfo(
        val roundInfo: RoundInfo,//轮次信息
        val scheduleName: String,//赛季名称
        val activityName: String,//活动名（主题）
        val selfTeamId: Int,//本赛季，本队伍 ID
        val status: Int//状态
) : Parcelable
