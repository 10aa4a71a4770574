/*
 * Stores watched moments in moments_viewed and looks up which of a set of ids were watched.
 */
package com.ixsafen.blazesdk.features.moments.players.daos

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed

/** The moments the user watched (table moments_viewed). */
internal class MomentsViewedDao(private val database: RoomDatabase) {

    fun insert(moment: MomentViewed): Long {
        val values = ContentValues().apply {
            put("id", moment.id)
            put("is_viewed", if (moment.isViewed) 1 else 0)
        }
        // CONFLICT_REPLACE overwrites a moment's earlier row, so the last insert wins.
        return database.openHelper.writableDatabase.insert("moments_viewed", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    /** Those of [momentsIds] that were watched. */
    fun getViewedIds(momentsIds: List<String>): List<String> {
        // Returns without querying when there is nothing to look up.
        if (momentsIds.isEmpty()) return emptyList()
        // Makes one bound parameter per id, so three ids give "?,?,?"; the ids are bound as
        // arguments, not spliced into the SQL.
        val placeholders = momentsIds.joinToString(",") { "?" }
        database.query("SELECT id FROM moments_viewed WHERE is_viewed = 1 AND id IN ($placeholders)", momentsIds.toTypedArray())
            .use { cursor ->
                return buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
            }
    }
}
