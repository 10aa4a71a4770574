/*
 * Tells Room how to write an AnalyticsDoNotTrackLocal into analytics_do_not_track. createQuery
 * supplies the insert-or-replace SQL, and bind fills its four placeholders from the entity in
 * column order.
 */
package com.ixsafen.blazesdk.analytics;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnalyticsDoNotTrackInsertAdapter extends EntityInsertionAdapter {
    public AnalyticsDoNotTrackInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        AnalyticsDoNotTrackLocal local = (AnalyticsDoNotTrackLocal) entity;
        // nullif in the SQL turns an id of 0 into NULL. For example, an entity whose id is 0 is
        // inserted with a NULL id, not the value 0.
        statement.bindLong(1, local.getId());
        // Text columns that hold null go through bindNull, because bindString does not accept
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
        return "INSERT OR REPLACE INTO `analytics_do_not_track` (`id`,`request`,`response`,`type`) VALUES (nullif(?, 0),?,?,?)";
    }
}
