/*
 * Builds two lookup tables that turn enum ordinals into case numbers starting at 1, one for
 * BlazePlayerDisplayMode and one for PlayerItemType. Each array is sized to its enum's value
 * count, and slots never written stay 0. Every write sits in its own NoSuchFieldError catch, so a
 * constant missing at run time leaves its slot at 0 without stopping class initialization.
 */
package com.ixsafen.blazesdk.features.moments.players.ui;

import com.ixsafen.blazesdk.players.models.enums.PlayerItemType;
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode;

public abstract class DisplayModeOrdinalMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode;
    public static final int[] $SwitchMap$com$blaze$blazesdk$players$models$enums$PlayerItemType;

    static {
        int[] displayModeMap = new int[BlazePlayerDisplayMode.values().length];
        try {
            displayModeMap[BlazePlayerDisplayMode.FIXED_RATIO_9_16.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            displayModeMap[BlazePlayerDisplayMode.RESIZE_ASPECT_FILL_CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BlazePlayerDisplayMode mode = BlazePlayerDisplayMode.FIXED_RATIO_9_16;
            // Written by fixed position rather than by a constant's ordinal, so slot 2 gets 3.
            displayModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$BlazePlayerDisplayMode = displayModeMap;
        int[] itemTypeMap = new int[PlayerItemType.values().length];
        try {
            PlayerItemType[] types = PlayerItemType.values();
            // These slots are filled by position, so ordinal n maps to n + 1, for example 0 to 1
            // and 3 to 4.
            itemTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlayerItemType[] types = PlayerItemType.values();
            itemTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PlayerItemType[] types = PlayerItemType.values();
            itemTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PlayerItemType[] types = PlayerItemType.values();
            itemTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$players$models$enums$PlayerItemType = itemTypeMap;
    }
}
