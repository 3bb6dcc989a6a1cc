/*
 * Holds one pen's integer status code together with its id and name.
 */
package com.welrora.xzwy.mvvm.model

data class PenCheckBean(
    val penStatus: Int,
    val penId: String,
    val penName: String
)
