/*
 * Reads and writes a liked flag per video id in the videos_liked table, using the Room database's
 * underlying SQLite handle. insert adds a row only for an id that has none yet. updateLikedStatus
 * changes no row for an unknown id, so a new video needs insert first. The flag is stored as 1 for
 * liked and 0 for not liked.
 */
package com.ixsafen.blazesdk.features.videos.players.daos

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.ixsafen.blazesdk.features.videos.models.local.VideoLikedStatus

/** Whether the user likes a video (table videos_liked). */
internal class VideoLikedDao(private val database: RoomDatabase) {

    /** Returns the new row id, or -1 when the video has a row already. */
    fun insert(status: VideoLikedStatus): Long {
        val values = ContentValues().apply {
            put("video_id", status.videoId)
            // isLiked treats only 1 as liked.
            put("is_liked", if (status.isLiked) 1 else 0)
        }
        // On a conflict the stored row is left as it was.
        return database.openHelper.writableDatabase.insert("videos_liked", SQLiteDatabase.CONFLICT_IGNORE, values)
    }

    fun updateLikedStatus(videoId: String, isLiked: Boolean): Int {
        val values = ContentValues().apply { put("is_liked", if (isLiked) 1 else 0) }
        // Returns the number of rows changed, which is 0 when the id has no row, since update
        // never inserts.
        return database.openHelper.writableDatabase.update(
            "videos_liked", SQLiteDatabase.CONFLICT_REPLACE, values, "video_id = ?", arrayOf(videoId),
        )
    }

    /**
     * With no row, moveToFirst is false, so an unknown video reads as not liked; use closes the
     * cursor.
     */
    fun isLiked(videoId: String): Boolean =
        database.query("SELECT is_liked FROM videos_liked WHERE video_id = ?", arrayOf(videoId)).use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) == 1
        }
}
