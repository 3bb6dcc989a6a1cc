/*
 * Wraps a reassignable, mutable list of StandardWordEntity items.
 */
package com.welrora.xzwy.mvvm.model

import com.welrora.xzwy.room.entity.StandardWordEntity

data class StandardListBean( var standardList:MutableList<StandardWordEntity>)
