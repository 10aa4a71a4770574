/*
 * Builds two lookup tables that turn enum ordinals into switch case numbers, one for PlayerMode
 * and one for FullScreenState.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

import com.ixsafen.blazesdk.players.viewmodels.PlayerMode;

/**
 * Maps enum ordinals to the branch indices used by switch statements.
 */
public abstract class PlayerSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$players$viewmodels$PlayerMode;
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$videos$players$viewmodels$FullScreenState;

    static {
        // The PlayerMode table is filled in reverse order: ordinal 1 maps to case 1 and ordinal 0
        // maps to case 2, so a mode with ordinal 0 takes the second branch.
        int[] modeMap = new int[PlayerMode.values().length];
        try {
            PlayerMode mode = PlayerMode.DEFAULT;
            modeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlayerMode mode = PlayerMode.DEFAULT;
            modeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$players$viewmodels$PlayerMode = modeMap;
        // FullScreenState maps in order, with ordinal 0 giving case 1 and ordinal 1 giving case 2;
        // any further ordinal reads 0.
        int[] fullScreenMap = new int[FullScreenState.values().length];
        try {
            FullScreenState state = FullScreenState.FULL_SCREEN_ON;
            fullScreenMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FullScreenState state = FullScreenState.FULL_SCREEN_ON;
            fullScreenMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$videos$players$viewmodels$FullScreenState = fullScreenMap;
    }
}
