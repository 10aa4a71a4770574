/*
 * Room migration that goes straight from schema version 5 to 7 by reusing the shared version-7
 * migration step.
 */
package com.ixsafen.blazesdk.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class MigrationFrom5To7 : Migration(5, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        BlazeDatabaseMigrations.migrateToVersion7(database)
    }
}
