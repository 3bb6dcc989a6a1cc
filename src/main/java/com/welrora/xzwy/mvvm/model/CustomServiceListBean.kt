/*
 * Wraps a list of contact entries as one object.
 */
package com.welrora.xzwy.mvvm.model

data class CustomServiceListBean(
        val list: List<CustomServiceBean>
)
