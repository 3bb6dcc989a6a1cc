/*
 * Models one book page as a list of regions and filters that list by region type. Callers fill
 * pagerRectList after construction; since it is not a constructor parameter, equals and hashCode
 * ignore it. The page type decides whether the page is scored at all.
 */
package com.welrora.drameren.model

data class BookPaper(
    val bookId: Int,
    val paperId: Int,
    val pagerType: Int = BookPagerType.NONE.value
) {
    val pagerRectList: MutableList<BookPagerRect> = ArrayList()

    // 获取当前页需要手写的区域
    fun getMustWriteRectList(): List<BookPagerRect> {
        // Builds a new list on each call, in pagerRectList order; it is empty if no region
        // matches.
        val tempList = ArrayList<BookPagerRect>()
        for (item in pagerRectList) {
            // Same types as getWordRectList minus WORD_FREE, so free-writing regions are not
            // required.
            if (item.rectType == BookPagerRectType.WORD.value
                || item.rectType == BookPagerRectType.WORD_MULTIPLE.value
                || item.rectType == BookPagerRectType.NUMBER.value
                || item.rectType== BookPagerRectType.ABC.value
                || item.rectType == BookPagerRectType.CHINESE_STROKE.value
                || item.rectType == BookPagerRectType.CHINESE_STROKE_ORDER.value
                || item.rectType == BookPagerRectType.CHINESE_COMPONENT.value
            ) {
                tempList.add(item)
            }
        }
        return tempList
    }

    // 获取当前页的文字区域
    fun getWordRectList(): List<BookPagerRect> {
        val tempList = ArrayList<BookPagerRect>()
        for (item in pagerRectList) {
            if (item.rectType == BookPagerRectType.WORD.value
                || item.rectType == BookPagerRectType.WORD_MULTIPLE.value
                || item.rectType == BookPagerRectType.WORD_FREE.value
                || item.rectType == BookPagerRectType.NUMBER.value
                || item.rectType== BookPagerRectType.ABC.value
                || item.rectType == BookPagerRectType.CHINESE_STROKE.value
                || item.rectType == BookPagerRectType.CHINESE_STROKE_ORDER.value
                || item.rectType == BookPagerRectType.CHINESE_COMPONENT.value
            ) {
                tempList.add(item)
            }
        }
        return tempList
    }

    fun getBookPagerRect(rectId: Int): BookPagerRect? {
        // Linear scan: with duplicate rectIds the first match wins, and null means no region has
        // that id.
        for (item in pagerRectList) {
            if (item.rectId == rectId) {
                return item
            }
        }
        return null
    }


    fun needScore(): Boolean {
        // Only RECT and NONE_RECT pages are scored.
        return pagerType== BookPagerType.RECT.value || pagerType== BookPagerType.NONE_RECT.value
    }
}
