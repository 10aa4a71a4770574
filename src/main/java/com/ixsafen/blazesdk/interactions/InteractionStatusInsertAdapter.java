/*
 * Binds an InteractionStatus to Room's insert statement for interactions_status, putting the
 * interaction id in parameter 1 and the interacted value in parameter 2.
 */
package com.ixsafen.blazesdk.interactions;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus;

public final class InteractionStatusInsertAdapter extends EntityInsertionAdapter<InteractionStatus> {
    public InteractionStatusInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, an insert that conflicts with an existing row's unique or primary key
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `interactions_status` (`interaction_id`,`interacted_value`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, InteractionStatus interactionStatus) {
        InteractionStatus status = interactionStatus;
        // Each null field is bound as SQL NULL rather than passed to bindString.
        if (status.getInteractionId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, status.getInteractionId());
        }
        if (status.getInteractionValue() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, status.getInteractionValue());
        }
    }
}
