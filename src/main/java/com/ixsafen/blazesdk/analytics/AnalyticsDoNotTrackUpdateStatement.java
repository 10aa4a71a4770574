/*
 * Gives Room a reusable statement that changes only the response column of one
 * analytics_do_not_track row. Response binds first and id second, in placeholder order.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnalyticsDoNotTrackUpdateStatement extends SharedSQLiteStatement {
    public AnalyticsDoNotTrackUpdateStatement(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE analytics_do_not_track SET response=? WHERE id = ?";
    }
}
