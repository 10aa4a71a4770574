/*
 * Inserts one InteractionStatus through the DAO's insert adapter inside a database transaction and
 * returns the new row id, so the write can run wherever a Callable is accepted.
 */
package com.ixsafen.blazesdk.interactions;

import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus;

import java.util.concurrent.Callable;

public final class InsertInteractionStatusCallable implements Callable<Long> {
    public final InteractionDao dao;
    public final InteractionStatus status;

    public InsertInteractionStatusCallable(InteractionDao interactionDao, InteractionStatus interactionStatus) {
        this.dao = interactionDao;
        this.status = interactionStatus;
    }

    @Override
    public final Long call() {
        this.dao.database.beginTransaction();
        try {
            long insertAndReturnId = this.dao.insertAdapter.insertAndReturnId(this.status);
            this.dao.database.setTransactionSuccessful();
            return Long.valueOf(insertAndReturnId);
        } finally {
            // This runs even when the insert throws, and because setTransactionSuccessful was not
            // reached in that case, the transaction is not committed.
            this.dao.database.endTransaction();
        }
    }
}
