/*
 * Wraps a list of PageWordBean items under a single content field.
 */
package com.welrora.xzwy.mvvm.model

data class PageWordListBean(
    val content:List<PageWordBean>,
)
