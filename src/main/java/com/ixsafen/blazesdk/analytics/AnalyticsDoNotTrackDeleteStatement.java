/*
 * Gives Room a reusable statement that deletes one analytics_do_not_track row by id. The caller
 * binds the id to its single placeholder before running it.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnalyticsDoNotTrackDeleteStatement extends SharedSQLiteStatement {
    public AnalyticsDoNotTrackDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM analytics_do_not_track WHERE id = ?";
    }
}
