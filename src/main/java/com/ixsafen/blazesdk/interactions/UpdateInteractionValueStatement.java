/*
 * Supplies the shared Room UPDATE that sets interacted_value on rows with a matching
 * interaction_id; the value binds to the first placeholder and the id to the second.
 */
package com.ixsafen.blazesdk.interactions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateInteractionValueStatement extends SharedSQLiteStatement {
    public UpdateInteractionValueStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE interactions_status SET interacted_value = ? WHERE interaction_id == ?";
    }
}
