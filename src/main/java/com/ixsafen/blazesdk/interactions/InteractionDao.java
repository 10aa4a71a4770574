/*
 * Writes to the interactions_status table through a Room database and three helpers created on it.
 * Each write method here asserts that no suspending transaction is open, acquires its statement,
 * binds arguments, and executes inside a transaction, then ends the transaction and releases the
 * statement in a finally block.
 */
package com.ixsafen.blazesdk.interactions;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InteractionDao implements InteractionDaoContract {
    public final DeleteAllInteractionsStatement deleteAllStatement;
    public final InteractionStatusInsertAdapter insertAdapter;
    public final RoomDatabase database;
    public final UpdateInteractionValueStatement updateValueStatement;

    public InteractionDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new InteractionStatusInsertAdapter(roomDatabase);
        this.updateValueStatement = new UpdateInteractionValueStatement(roomDatabase);
        this.deleteAllStatement = new DeleteAllInteractionsStatement(roomDatabase);
    }

    /**
     * Returns the number of rows updated. Argument 1 is the new value and argument 2 is the id,
     * which matches the placeholder order in the UPDATE; a null id is bound as NULL, which the ==
     * comparison never matches, so the result is 0.
     */
    public final int updateInteractionValue(String interactionId, String interactedValue) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateValueStatement.acquire();
        if (interactedValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, interactedValue);
        }
        if (interactionId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, interactionId);
        }
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            // Releasing the statement after endTransaction inside finally returns the shared
            // statement for reuse even when execution throws.
            this.updateValueStatement.release(acquire);
        }
    }

    public final void deleteAllInteractions() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }
}
