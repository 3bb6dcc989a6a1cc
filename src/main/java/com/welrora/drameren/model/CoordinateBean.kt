/*
 * Holds a region id with mutable start and end coordinates.
 */
package com.welrora.drameren.model

data class CoordinateBean(val rectId: Int, var startX: Float, var startY: Float, var endX: Float, var endY: Float)
