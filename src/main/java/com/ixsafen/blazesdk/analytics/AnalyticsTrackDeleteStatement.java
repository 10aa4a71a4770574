/*
 * Gives Room a reusable statement that deletes one analytics_track row by id. The caller binds the
 * id to its single placeholder.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnalyticsTrackDeleteStatement extends SharedSQLiteStatement {
    public AnalyticsTrackDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM analytics_track WHERE id = ?";
    }
}
