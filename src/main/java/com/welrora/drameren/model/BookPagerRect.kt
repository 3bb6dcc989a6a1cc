/*
 * Describes one region of a book page: its content and character index, bounds, type and mutable
 * scoring state. The region type decides whether it is scored and whether a tracing stroke is
 * shown. Scoring fields sit outside the constructor, so equals and copy ignore them.
 */
package com.welrora.drameren.model

import android.graphics.RectF

data class BookPagerRect(
    val contentIndex: Int,//区域 所属内容索引
    val charIndex: Int,//在当前内容中的下标
    val rectId: Int,//区域id
    val rectType: Int = BookPagerRectType.NONE.value,//区域类型
    val rectF: RectF,//区域的区域
    val rectModelType: Int = RectModelType.NONE.value//书页区域选择类型
) {
    /**
     * Starts at -1 on every side until assigned.
     */
    var rectScore: RectF= RectF(-1f,-1f,-1f,-1f)//抓取区域
    var strokeIntList: MutableList<Int> = ArrayList()//评分笔画列表
    var strokeIndex: Int = 1//区域内容的笔画数量

    // 是否需要评分
    fun needScore(): Boolean {
        return rectType == BookPagerRectType.WORD.value
                || rectType == BookPagerRectType.WORD_MULTIPLE.value
                || rectType== BookPagerRectType.WORD_FREE.value
                || rectType == BookPagerRectType.NUMBER.value
                || rectType == BookPagerRectType.ABC.value
                || rectType== BookPagerRectType.CHINESE_STROKE.value
                || rectType== BookPagerRectType.CHINESE_STROKE_ORDER.value
                || rectType== BookPagerRectType.CHINESE_COMPONENT.value
    }
    // 是否需要显示描红
    fun needShowStroke(): Boolean {
        // Only word and number types show tracing; ABC and Chinese stroke types are scored without
        // it.
        return rectType == BookPagerRectType.WORD.value || rectType == BookPagerRectType.WORD_MULTIPLE.value || rectType== BookPagerRectType.WORD_FREE.value || rectType == BookPagerRectType.NUMBER.value
    }
}
