/*
 * Builds lookup tables that map seek direction and seek type ordinals to switch case numbers,
 * indexing each slot by the constant's actual ordinal.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection;
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType;

/**
 * Maps enum ordinals to the branch indices used by switch statements.
 */
public abstract class VideoSeekSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$analytics$enums$VideoSeekDirection;
    public static final int[] $SwitchMap$com$blaze$blazesdk$analytics$enums$VideoSeekType;

    static {
        int[] directionMap = new int[VideoSeekDirection.values().length];
        try {
            // FORWARD becomes case 1 and BACKWARD becomes case 2, whatever their positions in the
            // enum; any other direction keeps 0.
            directionMap[VideoSeekDirection.FORWARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[VideoSeekDirection.BACKWARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$analytics$enums$VideoSeekDirection = directionMap;
        int[] typeMap = new int[VideoSeekType.values().length];
        // SEEK_BAR becomes case 1 and DOUBLE_TAP becomes case 2. If a constant is absent at run
        // time, the NoSuchFieldError is caught and its slot stays 0.
        try {
            typeMap[VideoSeekType.SEEK_BAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[VideoSeekType.DOUBLE_TAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$analytics$enums$VideoSeekType = typeMap;
    }
}
