/*
 * Builds int lookup tables indexed by enum ordinal. Each filled slot holds a small case number, so
 * a switch can branch on a plain int. Slots never filled stay 0, which matches no case. Only the
 * display-mode table is stored in a field; the story-direction table is built but kept in a local
 * variable.
 */
package com.ixsafen.blazesdk.features.stories.players.ui;

import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode;

public abstract class DisplayModeSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode;

    static {
        // The array is sized to the enum's constant count, so every ordinal is a valid index.
        int[] displayModeMap = new int[BlazePlayerDisplayMode.values().length];
        try {
            displayModeMap[BlazePlayerDisplayMode.FIXED_RATIO_9_16.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            displayModeMap[BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BlazePlayerDisplayMode mode = BlazePlayerDisplayMode.FIXED_RATIO_9_16;
            displayModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode = displayModeMap;
        // Resulting table: ordinal 0 maps to 1, ordinal 2 to 2, ordinal 1 to 3.
        int[] directionMap = new int[com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryNavigationDirection.values().length];
        try {
            directionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryNavigationDirection prev = com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryNavigationDirection.PREV;
            directionMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryNavigationDirection prev = com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryNavigationDirection.PREV;
            directionMap[1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
