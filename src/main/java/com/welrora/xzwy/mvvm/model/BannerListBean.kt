/*
 * Wraps the list of banners, held under the rotationList field.
 */
package com.welrora.xzwy.mvvm.model

data class BannerListBean (
    val rotationList: List<BannerBean>
)
