/*
 * Builds a table once, when the class loads, that turns each BlazeGAMBannerHandlerEventType
 * ordinal into a case number: AD_LOADED gives 1, AD_CLICKED 2 and AD_IMPRESSION 3.
 */
package com.ixsafen.blazesdk.ads.banners;

public abstract class GamBannerEventSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$banners$BlazeGAMBannerHandlerEventType;

    static {
        // The table has one slot per enum constant, so any ordinal is in range. Unlisted
        // constants, and any that cannot be resolved at run time, keep 0, which matches no case.
        int[] mapping = new int[BlazeGAMBannerHandlerEventType.values().length];
        try {
            mapping[BlazeGAMBannerHandlerEventType.AD_LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BlazeGAMBannerHandlerEventType.AD_CLICKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BlazeGAMBannerHandlerEventType.AD_IMPRESSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$ads$banners$BlazeGAMBannerHandlerEventType = mapping;
    }
}
