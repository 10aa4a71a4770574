/*
 * Turns an interaction DTO into the UI model, putting an empty string in place of each missing
 * text field and 0 in place of each missing offset or size. It also reads the stored interacted
 * value for the interaction's id from the interactions_status table, through the shared database's
 * DAO. The read is blocking and runs on the calling thread.
 */
package com.ixsafen.blazesdk.interactions.models.dto;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.ixsafen.blazesdk.database.BlazeDatabase;
import com.ixsafen.blazesdk.interactions.InteractionDao;
import com.ixsafen.blazesdk.interactions.InteractionDaoContract;
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel;

import org.jetbrains.annotations.Nullable;

public abstract class InteractionDtoMapper {
    public static final InteractionModel toInteractionModel(@Nullable InteractionDto interactionDto) {
        // A null DTO gives a null model, not a model filled with defaults.
        if (interactionDto == null) return null;
        String id = interactionDto.getId();
        String str = "";
        if (id == null) {
            id = str;
        }
        String type = interactionDto.getType();
        if (type == null) {
            type = str;
        }
        String htmlUrl = interactionDto.getHtmlUrl();
        if (htmlUrl == null) {
            htmlUrl = str;
        }
        Float topOffset = interactionDto.getTopOffset();
        // Stays 0 unless a width is present, the same fallback the other three floats get.
        float relativeWidthValue = 0.0f;
        float topOffsetValue = topOffset != null ? topOffset.floatValue() : 0.0f;
        Float startOffset = interactionDto.getStartOffset();
        float startOffsetValue = startOffset != null ? startOffset.floatValue() : 0.0f;
        Float relativeHeight = interactionDto.getRelativeHeight();
        float relativeHeightValue = relativeHeight != null ? relativeHeight.floatValue() : 0.0f;
        Float relativeWidth = interactionDto.getRelativeWidth();
        if (relativeWidth != null) {
            relativeWidthValue = relativeWidth.floatValue();
        }
        String designOverrides = interactionDto.getDesignOverrides();
        if (designOverrides == null) {
            designOverrides = str;
        }
        String initData = interactionDto.getInitData();
        if (initData == null) {
            initData = str;
        }
        String interactedValue = null;
        BlazeDatabase db = BlazeDatabase.Companion.instance();
        // With no database instance or no DAO, the lookup is skipped and interactedValue stays
        // null.
        InteractionDaoContract interactionStatusDao = db != null ? db.getInteractionStatusDao() : null;
        if (interactionStatusDao != null) {
            String id2 = interactionDto.getId();
            // A null id is bound as the empty string, because bindString needs a non-null value.
            if (id2 != null) {
                str = id2;
            }
            // Reads the stored interacted value directly through the DAO's Room database
            InteractionDao interactionDao = (InteractionDao) interactionStatusDao;
            // The cast to the concrete InteractionDao is needed to reach its database field; any
            // other implementation of the contract would throw ClassCastException here.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT interacted_value FROM interactions_status WHERE interaction_id == ?",
                    1);
            query.bindString(1, str);
            // Lets Room reject this blocking read if it is made inside a suspending transaction.
            interactionDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(interactionDao.database, query, false, null);
            try {
                // Only the first matching row is read, and a SQL NULL in that column leaves
                // interactedValue null.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    interactedValue = cursor.getString(0);
                }
            } finally {
                // Runs even if reading fails, so the cursor is closed and the query is given back
                // to Room's pool.
                cursor.close();
                query.release();
            }
        }
        return new InteractionModel(id, type, htmlUrl, topOffsetValue, startOffsetValue, relativeHeightValue, relativeWidthValue, designOverrides, initData, interactedValue);
    }
}
