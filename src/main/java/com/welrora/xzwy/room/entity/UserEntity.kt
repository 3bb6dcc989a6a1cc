package com.welrora.xzwy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 用户实体
 */
@Entity
data class UserEntity(
    @PrimaryKey
    var userId: String = "",
    // token
    var token: String? = null,
    // 刷新token
    var refreshToken: String? = null,
    //昵称
    var name: String? = null,
    //头像
    var head: String? = null,
    //出生日期
    var birthday: String? = null,
    //性别 2:女
    var gender: Int = 0,
    //手机号
    var phone: String? = null,
    // 第三方唯一标识
    var thirdKey: String? = null,
    //状态
    var status: Int = 0,
    // 账号名称
    var account: String? = null
) {
    // 认证状态
    var checkStatus: Int = 0

    // 是否第一次注册
    var isNew: Int = 0

    // 登录结果状态
    var loginResultStatus: Int = 0

    // 手机状态
    var phoneStatus: Int = 0

    // 第三方绑定状态
    var loginStatus: Int = 0

    //练习次数
    val practiseNum= "0"

    //成就数
    val trophyNum= "0"

    //打卡数
    val punchNum="0";

    //星星数
    val starNum="0";

    /**
     * True only when gender is 2; the default 0 and every other value give false, so an unset
     * gender reads the same as any other non-2 value.
     */
    fun genderIsFeMale() : Boolean {
        return gender == 2
    }
}
