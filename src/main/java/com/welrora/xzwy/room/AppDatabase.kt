/*
 * Defines the app's Room database over six entity tables at schema version 9 and hands out one
 * shared instance. getInstance builds it lazily under a lock. buildDatabase registers eight
 * hand-written migrations that together carry a database from version 1 to 9, each step running
 * its SQL against the open database. Room runs the steps in sequence, so a version-4 file goes
 * through 4→5 and on up to 8→9. Queries are allowed on the main thread.
 */
package com.welrora.xzwy.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welrora.xzwy.room.dao.BookConfigDao
import com.welrora.xzwy.room.dao.PenDao
import com.welrora.xzwy.room.dao.ScoreResultDao
import com.welrora.xzwy.room.dao.ScoreTokenDao
import com.welrora.xzwy.room.dao.StandardWordDao
import com.welrora.xzwy.room.dao.UserDao
import com.welrora.xzwy.room.entity.BookConfigEntity
import com.welrora.xzwy.room.entity.PenEntity
import com.welrora.xzwy.room.entity.ScoreResultEntity
import com.welrora.xzwy.room.entity.ScoreTokenEntity
import com.welrora.xzwy.room.entity.StandardWordEntity
import com.welrora.xzwy.room.entity.UserEntity

// An entity class refers to a table in the database.
@Database(
    entities = [UserEntity::class, PenEntity::class, ScoreTokenEntity::class, ScoreResultEntity::class, StandardWordEntity::class, BookConfigEntity::class],
    version = 9,
    autoMigrations = [],
    exportSchema = false
)
/**
 * Room generates the implementation; each abstract method returns the DAO for one entity table.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun penDao(): PenDao
    abstract fun scoreTokenDao(): ScoreTokenDao
    abstract fun scoreResultDao(): ScoreResultDao
    abstract fun standardWordDao(): StandardWordDao
    abstract fun bookConfigDao(): BookConfigDao

    companion object {
        /**
         * File name of the database; changing it makes Room open a new, empty file instead of the
         * existing one.
         */
        private const val databaseName = "platform.db"

        /**
         * Each migration's SQL must leave its tables matching the entity definitions, or Room
         * rejects the schema when it validates it after migrating.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ScoreResultEntity ADD COLUMN time INTEGER NOT NULL DEFAULT 0")
            }
        }
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE StandardWordEntity (id INTEGER PRIMARY KEY NOT NULL DEFAULT 0, name TEXT NOT NULL DEFAULT '')")
            }
        }
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing pen rows get penUsableState 1 and an empty latestRequestDate.
                database.execSQL("ALTER TABLE PenEntity ADD COLUMN penUsableState INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE PenEntity ADD COLUMN latestRequestDate TEXT NOT NULL DEFAULT ''")
            }
        }
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE BookConfigEntity (bookId TEXT PRIMARY KEY NOT NULL DEFAULT '', bookConfig TEXT NOT NULL DEFAULT '', updateTime TEXT NOT NULL DEFAULT '')")
            }
        }
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE UserEntity ADD COLUMN account TEXT")
            }
        }
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The table is rebuilt through a temporary copy, because the column set changes
                // rather than just growing.
                database.execSQL("CREATE TABLE BookConfigEntityTemp (bookId TEXT PRIMARY KEY NOT NULL DEFAULT '', bookConfigPath TEXT NOT NULL DEFAULT '', updateTime TEXT NOT NULL DEFAULT '')")
                // Only bookId and updateTime carry over; bookConfig is dropped and bookConfigPath
                // takes its default, so a row ('b1', 'cfg', 't1') becomes ('b1', '', 't1').
                database.execSQL("INSERT INTO BookConfigEntityTemp(bookId,updateTime) SELECT bookId,updateTime FROM BookConfigEntity")
                database.execSQL("DROP TABLE BookConfigEntity")
                database.execSQL("ALTER TABLE BookConfigEntityTemp RENAME TO BookConfigEntity")
            }
        }
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new table starts empty; expired defaults to the text '0'.
                database.execSQL("CREATE TABLE ScoreTokenEntity (userId TEXT PRIMARY KEY NOT NULL DEFAULT '', token TEXT NOT NULL DEFAULT '', expired TEXT NOT NULL DEFAULT '0')")
            }
        }
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing score rows get workType 0.
                database.execSQL("ALTER TABLE ScoreResultEntity ADD COLUMN workType INTEGER NOT NULL DEFAULT 0")
            }
        }

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The unlocked read is the fast path, and the second check inside synchronized stops two
         * threads that both saw null from building two databases. Only the first call's context is
         * used to build the database; contexts passed in later calls are ignored.
         */
        fun getInstance(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * A stored version with no migration path to 9 makes Room throw when the database is
         * opened, since no destructive fallback is set.
         */
        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java, databaseName
            ).addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9
            ).allowMainThreadQueries()
                .build()
        }
    }
}
