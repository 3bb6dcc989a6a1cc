/*
 * Wraps a list of stored PenEntity records under the penList field.
 */
package com.welrora.xzwy.mvvm.model

import com.welrora.xzwy.room.entity.PenEntity

data class PenListBean(
    val penList: List<PenEntity>
)
