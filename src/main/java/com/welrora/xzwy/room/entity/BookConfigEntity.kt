package com.welrora.xzwy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 书籍的配置路径
 * */
@Entity
data class BookConfigEntity(

    @PrimaryKey
    val bookId:String,
    val bookConfigPath:String,
    val updateTime:String,

    )
