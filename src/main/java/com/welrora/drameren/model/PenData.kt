/*
 * Immutable pen type, page type and page range; range ends default to -1.
 */
package com.welrora.drameren.model

data class PenData(val penType: Int = 4, val pageType: Int = 1, val pageStart: Int=-1, val pageEnd: Int = -1) {
}
