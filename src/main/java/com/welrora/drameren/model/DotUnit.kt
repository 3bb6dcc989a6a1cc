/*
 * Models one sampled pen dot as a mutable data class: its position, force, stroke phase, page and
 * book ids, and paper and rectangle geometry. It can be passed between components through Java
 * serialization or through an Android Parcel. The parcel constructor and writeToParcel must read
 * and write the fields in the same order. DotType marks where in a stroke the dot falls.
 */
package com.welrora.drameren.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Default values describe an unset dot: ids, position and paper size are -1, and the type is
 * PEN_UP.
 */
data class DotUnit(
    var timestamp: Long = 0,
    var pageId: Int = -1,
    var bookId: Int = -1,
    var x: Float = -1f,
    var y: Float = -1f,
    var force: Float = 0f,
    var type: DotType = DotType.PEN_UP,
    var actionType: Int = 0,
    var paperWidth: Float = -1f,
    var paperHeight: Float = -1f,
    var startX: Float = 0f,
    var startY: Float = 0f,
    var endX: Float = 0f,
    var endY: Float = 0f,
    var patternId: Int = 0,
    var rectId: Int = -1,
    var penType: Int = 4,
    var lineWidth: Float = 0f,

    ) : Serializable, Parcelable {
    enum class DotType {
        PEN_DOWN, PEN_MOVE, PEN_UP
    }

    /**
     * Builds a field-by-field duplicate; every field is a primitive or an enum, so the new
     * instance shares no mutable state with this one.
     */
    fun copy(): DotUnit {
        val unit = DotUnit()
        unit.force = force
        unit.timestamp = timestamp
        unit.pageId = pageId
        unit.bookId = bookId
        unit.x = x
        unit.y = y
        unit.type = type
        unit.actionType = actionType
        unit.paperWidth = paperWidth
        unit.paperHeight = paperHeight
        unit.startX = startX
        unit.startY = startY
        unit.endX = endX
        unit.endY = endY
        unit.patternId = patternId
        unit.rectId = rectId
        unit.penType = penType
        unit.lineWidth = lineWidth
        return unit
    }

    // A negative bookId means the dot was not matched to a known book
    fun unknownDot(): Boolean {
        return bookId < 0
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. The type travels as its enum
     * name, so an unknown or null name throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        DotType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat()
    )

    /**
     * Any change to this order must be mirrored in the parcel constructor, or the fields will be
     * read back into the wrong slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(timestamp)
            writeInt(pageId)
            writeInt(bookId)
            writeFloat(x)
            writeFloat(y)
            writeFloat(force)
            writeString(type.name)
            writeInt(actionType)
            writeFloat(paperWidth)
            writeFloat(paperHeight)
            writeFloat(startX)
            writeFloat(startY)
            writeFloat(endX)
            writeFloat(endY)
            writeInt(patternId)
            writeInt(rectId)
            writeInt(penType)
            writeFloat(lineWidth)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild parcelled objects, so the companion
     * carries that name.
     */
    companion object CREATOR : Parcelable.Creator<DotUnit> {
        override fun createFromParcel(parcel: Parcel): DotUnit {
            return DotUnit(parcel)
        }

        override fun newArray(size: Int): Array<DotUnit?> {
            return arrayOfNulls(size)
        }
    }


}
