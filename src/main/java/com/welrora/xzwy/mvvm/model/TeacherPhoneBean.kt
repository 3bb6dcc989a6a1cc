/*
 * Carries phone numbers as a list, so several can be returned.
 */
package com.welrora.xzwy.mvvm.model

data class TeacherPhoneBean(
    //手机号
    val phone:List<String>
)
