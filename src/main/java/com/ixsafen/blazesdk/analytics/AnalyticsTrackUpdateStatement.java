/*
 * Gives Room a reusable statement that updates only the response of one analytics_track row. Bind
 * the response first and the id second.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnalyticsTrackUpdateStatement extends SharedSQLiteStatement {
    public AnalyticsTrackUpdateStatement(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE analytics_track SET response=? WHERE id = ?";
    }
}
