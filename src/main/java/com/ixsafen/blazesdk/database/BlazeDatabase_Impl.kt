/*
 * Supplies the concrete database class that Room instantiates. It wires each DAO to this instance
 * and builds the SQLite open helper by hand. createOpenHelper gives RoomOpenHelper a delegate
 * whose create and drop steps come from BlazeDatabaseMigrations, so schema changes belong there,
 * not here. The same TABLES list feeds the invalidation tracker and clearAllTables.
 */
package com.ixsafen.blazesdk.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackDao
import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackRoomDao
import com.ixsafen.blazesdk.analytics.AnalyticsTrackDao
import com.ixsafen.blazesdk.analytics.AnalyticsTrackRoomDao
import com.ixsafen.blazesdk.features.moments.players.daos.MomentsLikedDao
import com.ixsafen.blazesdk.features.moments.players.daos.MomentsViewedDao
import com.ixsafen.blazesdk.features.videos.players.daos.VideoLikedDao
import com.ixsafen.blazesdk.interactions.InteractionDao
import com.ixsafen.blazesdk.interactions.InteractionDaoContract

/** The implementation Room loads for [BlazeDatabase] (the class its annotation processor would write). */
@Suppress("ClassName")
internal class BlazeDatabase_Impl : BlazeDatabase() {
    /**
     * by lazy creates each DAO on first access, with synchronized initialization, and reuses that
     * one object afterwards.
     */
    override val analyticsTrackDao: AnalyticsTrackDao by lazy { AnalyticsTrackRoomDao(this) }
    override val analyticsDoNotTrackDao: AnalyticsDoNotTrackDao by lazy { AnalyticsDoNotTrackRoomDao(this) }
    override val interactionStatusDao: InteractionDaoContract by lazy { InteractionDao(this) }
    override val momentsViewedDao: MomentsViewedDao by lazy { MomentsViewedDao(this) }
    override val momentsLikedDao: MomentsLikedDao by lazy { MomentsLikedDao(this) }
    override val videosLikedDao: VideoLikedDao by lazy { VideoLikedDao(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) =
                BlazeDatabaseMigrations.CREATE_STATEMENTS.forEach(db::execSQL)

            // Room calls this during destructive fallback, dropping each table named in TABLES.
            override fun dropAllTables(db: SupportSQLiteDatabase) =
                BlazeDatabaseMigrations.TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            // The invalidation tracker is set up on every open, so observers of the TABLES names
            // hear of writes.
            override fun onOpen(db: SupportSQLiteDatabase) {
                internalInitInvalidationTracker(db)
            }

            // Always reports the schema as valid, so Room opens the file whatever tables it holds.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }
        // The same string serves as both identity hash and legacy hash, and it changes only with
        // VERSION.
        val callback = RoomOpenHelper(config, delegate, "blaze-schema-$VERSION", "blaze-schema-$VERSION")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build(),
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, *BlazeDatabaseMigrations.TABLES.toTypedArray())

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        BlazeDatabaseMigrations.TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
    }
}
