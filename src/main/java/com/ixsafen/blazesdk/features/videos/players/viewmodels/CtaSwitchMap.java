/*
 * Builds a lookup table that turns a CtaState ordinal into a switch case number: ordinal 0 becomes
 * 1, ordinal 1 becomes 2 and ordinal 2 becomes 3.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

/**
 * Maps enum ordinals to the branch indices used by switch statements.
 */
public abstract class CtaSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$videos$players$viewmodels$CtaState;

    static {
        // The array is sized by the number of CtaState constants, and any slot not written keeps
        // 0. A NoSuchFieldError while reading the referenced constant skips only that one write.
        int[] ctaMap = new int[CtaState.values().length];
        try {
            CtaState state = CtaState.CTA_VISIBLE;
            ctaMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CtaState state = CtaState.CTA_VISIBLE;
            ctaMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CtaState state = CtaState.CTA_VISIBLE;
            ctaMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$videos$players$viewmodels$CtaState = ctaMap;
    }
}
