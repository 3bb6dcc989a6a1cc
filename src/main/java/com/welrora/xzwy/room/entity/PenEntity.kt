/*
 * Room table row for one pen, keyed by userPenId, holding its name, MAC address, usable state
 * (default 1) and latest request date (default empty).
 */
package com.welrora.xzwy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PenEntity(
    @PrimaryKey
    var userPenId: String,

    var penName: String,

    var mac: String,

    var penUsableState: Int = 1,

    var latestRequestDate: String = ""

    )
