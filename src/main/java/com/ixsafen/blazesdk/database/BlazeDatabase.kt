/*
 * Declares the SDK's Room database and one process-wide instance that is built on the first
 * successful call to instance(). The field is volatile and read once without a lock. Inside
 * synchronized it is checked again, so two racing threads build only one database. The file name
 * depends on BlazeSDK.isProd. Migrations are registered, and destructive fallback recreates the
 * tables when no path to VERSION exists.
 */
package com.ixsafen.blazesdk.database

import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackDao
import com.ixsafen.blazesdk.analytics.AnalyticsTrackDao
import com.ixsafen.blazesdk.features.moments.players.daos.MomentsLikedDao
import com.ixsafen.blazesdk.features.moments.players.daos.MomentsViewedDao
import com.ixsafen.blazesdk.features.videos.players.daos.VideoLikedDao
import com.ixsafen.blazesdk.interactions.InteractionDaoContract
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.managers.AppContextHolder

/** The SDK's own database: queued analytics events, answers, viewed and liked moments, and liked videos. */
internal abstract class BlazeDatabase : RoomDatabase() {
    abstract val analyticsTrackDao: AnalyticsTrackDao
    abstract val analyticsDoNotTrackDao: AnalyticsDoNotTrackDao
    abstract val interactionStatusDao: InteractionDaoContract
    abstract val momentsViewedDao: MomentsViewedDao
    abstract val momentsLikedDao: MomentsLikedDao
    abstract val videosLikedDao: VideoLikedDao

    companion object {
        const val VERSION = 8

        @Volatile
        private var instance: BlazeDatabase? = null

        /** The database, opened on first use; null before the SDK has a context. */
        @JvmStatic
        fun instance(): BlazeDatabase? = instance ?: synchronized(this) {
            instance ?: try {
                // When AppContextHolder.context is null, nothing is built and null is returned
                // without being cached, so a later call tries again.
                AppContextHolder.context?.let { context ->
                    Room.databaseBuilder(
                        context.applicationContext,
                        BlazeDatabase::class.java,
                        if (BlazeSDK.isProd) "blaze_database" else "blaze_uat_database",
                    )
                        .addMigrations(MigrationFrom5To7(), BlazeDatabaseMigrations.MIGRATION_6_7, BlazeDatabaseMigrations.MIGRATION_7_8)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            } catch (e: Exception) {
                // A build failure goes to the global catcher and yields null, which is also left
                // uncached.
                BlazeSDK.globalThrowableCatcher(e, null)
                null
            }?.also { instance = it }
        }
    }
}
