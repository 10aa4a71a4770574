/*
 * Builds lookup tables from enum ordinal to case number for player mode and navigation direction.
 * Unset slots stay 0, which matches no case. Only the player-mode table is published as a field;
 * the direction table stays local.
 */
package com.ixsafen.blazesdk.features.stories.players.viewmodels;

public abstract class PlayerViewModelSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$players$viewmodels$PlayerMode;

    static {
        // Ordinal 1 maps to 1 and ordinal 0 maps to 2. The second write happens only if reading
        // DEFAULT succeeds.
        int[] modeMap = new int[com.ixsafen.blazesdk.players.viewmodels.PlayerMode.values().length];
        try {
            modeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            com.ixsafen.blazesdk.players.viewmodels.PlayerMode defaultMode = com.ixsafen.blazesdk.players.viewmodels.PlayerMode.DEFAULT;
            modeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$players$viewmodels$PlayerMode = modeMap;
        // Ordinal 0 maps to 1 and ordinal 1 maps to 2. The second write depends on PREV being
        // present.
        int[] directionMap = new int[com.ixsafen.blazesdk.features.stories.players.viewmodels.NavigationDirection.values().length];
        try {
            directionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            com.ixsafen.blazesdk.features.stories.players.viewmodels.NavigationDirection prev = com.ixsafen.blazesdk.features.stories.players.viewmodels.NavigationDirection.PREV;
            directionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
