/*
 * Keeps every table's SQL in one place for both first creation and migrations. Each CREATE uses IF
 * NOT EXISTS, so it does nothing when the table is already there. migrateToVersion7 runs the whole
 * list, so a version 6 database already gets videos_liked at that step, and MIGRATION_7_8 then
 * leaves it as is.
 */
package com.ixsafen.blazesdk.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** The schema of every table, and the steps that bring an older database to [BlazeDatabase.VERSION]. */
internal object BlazeDatabaseMigrations {
    val CREATE_STATEMENTS = listOf(
        "CREATE TABLE IF NOT EXISTS `analytics_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request` TEXT, `response` TEXT, `type` TEXT)",
        "CREATE TABLE IF NOT EXISTS `analytics_do_not_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request` TEXT, `response` TEXT, `type` TEXT)",
        "CREATE TABLE IF NOT EXISTS `interactions_status` (`interaction_id` TEXT NOT NULL, `interacted_value` TEXT, PRIMARY KEY(`interaction_id`))",
        "CREATE TABLE IF NOT EXISTS `moments_viewed` (`id` TEXT NOT NULL, `is_viewed` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `moments_liked` (`moment_id` TEXT NOT NULL, `is_liked` INTEGER NOT NULL, PRIMARY KEY(`moment_id`))",
        VIDEOS_LIKED_TABLE,
    )

    /**
     * Must name the same tables as CREATE_STATEMENTS. BlazeDatabase_Impl drops, clears and tracks
     * tables by this list, so a table missing here is untouched by destructive fallback and
     * clearAllTables.
     */
    val TABLES = listOf("analytics_track", "analytics_do_not_track", "interactions_status", "moments_viewed", "moments_liked", "videos_liked")

    /**
     * A const val is inlined at compile time, so using it in CREATE_STATEMENTS, which is declared
     * above it, still yields the SQL rather than null.
     */
    private const val VIDEOS_LIKED_TABLE =
        "CREATE TABLE IF NOT EXISTS `videos_liked` (`video_id` TEXT NOT NULL, `is_liked` INTEGER NOT NULL, PRIMARY KEY(`video_id`))"

    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) = migrateToVersion7(db)
    }

    /** Version 8 added the liked videos. */
    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) = db.execSQL(VIDEOS_LIKED_TABLE)
    }

    /** Version 7 added the answers and the liked moments; the other tables are kept. */
    fun migrateToVersion7(database: SupportSQLiteDatabase) {
        CREATE_STATEMENTS.forEach(database::execSQL)
    }
}
