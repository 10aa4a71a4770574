/*
 * Orders story models by their read flag, so an ascending sort places unread stories first.
 */
package com.ixsafen.blazesdk.features.stories.repos;

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryModelComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // For example, comparing unread (false) with read (true) gives a negative result, so the
        // unread one comes first.
        return ComparisonsKt.compareValues(((StoryModel) first).isRead(), ((StoryModel) second).isRead());
    }
}
