/*
 * Builds three lookup tables that turn enum ordinals into case numbers: icon positioning, sizing
 * mode and text case. Each array is sized to its enum's constant count. A slot left unset stays 0,
 * which matches no case. Each NoSuchFieldError is caught so that a constant missing at runtime
 * leaves its slot at 0 without breaking class loading.
 */
package com.ixsafen.blazesdk.features.stories.players.ui;

import com.ixsafen.blazesdk.style.players.BlazeTextCase;
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerCtaIconStyle;

public abstract class PlayerStyleSwitchMaps {
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$stories$BlazeStoryPlayerCtaIconStyle$BlazeIconPositioning;
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$SizingMode;
    public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$BlazeTextCase;

    static {
        // Only START is mapped (to 1). Any other positioning reads 0 and falls through to the
        // switch's default branch.
        int[] positioningMap = new int[BlazeStoryPlayerCtaIconStyle.BlazeIconPositioning.values().length];
        try {
            positioningMap[BlazeStoryPlayerCtaIconStyle.BlazeIconPositioning.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$stories$BlazeStoryPlayerCtaIconStyle$BlazeIconPositioning = positioningMap;
        // Only ordinal 0 receives a value (1). GROWING is read inside the try, so if that constant
        // is missing at runtime the slot is never written.
        int[] sizingMap = new int[com.ixsafen.blazesdk.features.shared.models.ui_shared.SizingMode.values().length];
        try {
            com.ixsafen.blazesdk.features.shared.models.ui_shared.SizingMode growing = com.ixsafen.blazesdk.features.shared.models.ui_shared.SizingMode.GROWING;
            sizingMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$SizingMode = sizingMap;
        // LOWERCASE maps to 1 and UPPERCASE to 2. Any other text case reads 0.
        int[] textCaseMap = new int[BlazeTextCase.values().length];
        try {
            textCaseMap[BlazeTextCase.LOWERCASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            textCaseMap[BlazeTextCase.UPPERCASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$style$players$BlazeTextCase = textCaseMap;
    }
}
