/*
 * Reads and writes one row per moment in moments_liked, storing the flag as 1 or 0.
 */
package com.ixsafen.blazesdk.features.moments.players.daos

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus

/** Whether the user likes a moment (table moments_liked). */
internal class MomentsLikedDao(private val database: RoomDatabase) {

    /** Returns the new row id, or -1 when the moment has a row already. */
    fun insert(status: MomentLikedStatus): Long {
        val values = ContentValues().apply {
            put("moment_id", status.momentId)
            put("is_liked", if (status.isLiked) 1 else 0)
        }
        // CONFLICT_IGNORE leaves an existing row untouched, so changing a known moment's flag
        // needs updateLikedStatus.
        return database.openHelper.writableDatabase.insert("moments_liked", SQLiteDatabase.CONFLICT_IGNORE, values)
    }

    /**
     * Returns the number of rows changed, which is 0 when the moment has no row yet; nothing is
     * written then.
     */
    fun updateLikedStatus(momentId: String, isLiked: Boolean): Int {
        val values = ContentValues().apply { put("is_liked", if (isLiked) 1 else 0) }
        return database.openHelper.writableDatabase.update(
            "moments_liked", SQLiteDatabase.CONFLICT_REPLACE, values, "moment_id = ?", arrayOf(momentId),
        )
    }

    /**
     * A moment with no row reads as not liked.
     */
    fun isLiked(momentId: String): Boolean =
        database.query("SELECT is_liked FROM moments_liked WHERE moment_id = ?", arrayOf(momentId)).use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) == 1
        }
}
