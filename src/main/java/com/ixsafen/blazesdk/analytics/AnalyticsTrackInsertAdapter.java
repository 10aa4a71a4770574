/*
 * Maps an AnalyticsTrackLocal onto the insert-or-replace SQL for analytics_track. bind fills id,
 * request, response and type, in that order, into the four placeholders of createQuery.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnalyticsTrackInsertAdapter extends EntityInsertionAdapter {
    public AnalyticsTrackInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        AnalyticsTrackLocal local = (AnalyticsTrackLocal) entity;
        // In the SQL, nullif replaces an id of 0 with NULL. For example, an entity with id 0 is
        // written with a NULL id rather than 0.
        statement.bindLong(1, local.getId());
        // Each nullable text field needs bindNull when empty, because bindString does not accept
        // null.
        if (local.getRequest() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, local.getRequest());
        }
        if (local.getResponse() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, local.getResponse());
        }
        if (local.getEventType() == null) {
            statement.bindNull(4);
            return;
        }
        statement.bindString(4, local.getEventType());
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `analytics_track` (`id`,`request`,`response`,`type`) VALUES (nullif(?, 0),?,?,?)";
    }
}
