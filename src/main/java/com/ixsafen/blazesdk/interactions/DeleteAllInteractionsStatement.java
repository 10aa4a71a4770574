/*
 * Supplies the shared Room statement that removes every row from interactions_status;
 * InteractionDao acquires it, runs it in a transaction and releases it.
 */
package com.ixsafen.blazesdk.interactions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllInteractionsStatement extends SharedSQLiteStatement {
    public DeleteAllInteractionsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM interactions_status";
    }
}
