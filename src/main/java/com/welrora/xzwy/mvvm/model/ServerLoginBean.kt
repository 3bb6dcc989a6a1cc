/*
 * Holds login fields, each defaulted to null or 0 so any may be omitted; all but isNew can be
 * reassigned.
 */
package com.welrora.xzwy.mvvm.model

data class ServerLoginBean(
        var token: String ?= null ,
        var refreshToken: String ?= null ,
        var name: String ?= null ,
        var phone: String ?= null ,
        var loginStatus: Int = 0,
        val isNew:Int = 0,//新用户
        var birthday: String? = null ,//学生生日
        var sex: Int = 0,//学生性别
        var account: String? = null
)
