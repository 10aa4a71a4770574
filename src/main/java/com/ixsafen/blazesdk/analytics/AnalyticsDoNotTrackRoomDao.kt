/*
 * Runs raw SQL against the opted-out events table for counting, reading, inserting and deleting
 * rows.
 */
package com.ixsafen.blazesdk.analytics

import android.content.ContentValues
import androidx.room.RoomDatabase

/** Room-backed DAO for the analytics_do_not_track table; every method runs synchronously. */
internal class AnalyticsDoNotTrackRoomDao(private val db: RoomDatabase) : AnalyticsDoNotTrackDao() {
    private val insertAdapter = AnalyticsDoNotTrackInsertAdapter(db)

    /**
     * No row gives 0.
     */
    override fun count(): Int =
        db.query("SELECT COUNT(id) FROM analytics_do_not_track", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * Returns at most i rows, lowest id first; the type column fills eventType.
     */
    override fun getBatch(i: Int): ArrayList<AnalyticsDoNotTrackLocal> =
        db.query("SELECT id, request, response, type FROM analytics_do_not_track ORDER BY id ASC LIMIT ?", arrayOf<Any>(i)).use { c ->
            ArrayList<AnalyticsDoNotTrackLocal>().apply {
                // Columns are read by position, so they must stay in the SELECT's order.
                while (c.moveToNext()) add(AnalyticsDoNotTrackLocal(c.getLong(0), c.getString(1), c.getString(2), c.getString(3)))
            }
        }

    override fun insert(vararg analyticsDoNotTrackLocalArr: AnalyticsDoNotTrackLocal): List<Long> =
        insertAdapter.insertAndReturnIdsList(analyticsDoNotTrackLocalArr).map { it as Long }

    override fun delete(list: List<*>) {
        // An empty list would make IN () invalid SQL.
        if (list.isEmpty()) return
        // One placeholder per id, so three ids give id IN (?,?,?); the list must hold only Long
        // values.
        db.openHelper.writableDatabase.delete(
            "analytics_do_not_track", "id IN (${list.joinToString(",") { "?" }})", list.map { it as Long }.toTypedArray(),
        )
    }
}
