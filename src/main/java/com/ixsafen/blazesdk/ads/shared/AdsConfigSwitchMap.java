/*
 * Builds four ordinal-to-case-number tables when the class loads. Three cover the stories, moments
 * and videos ads config types, and one covers AdInfoType. Each table has one slot per enum
 * constant, so every ordinal indexes within range. Any constant not listed, or one that cannot be
 * resolved at run time, keeps 0, which matches no case. A switch must read the table for its own
 * enum, because the same case number means different constants in different tables.
 */
package com.ixsafen.blazesdk.ads.shared;

import com.ixsafen.blazesdk.ads.models.ui.AdInfoType;
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType;
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType;
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType;

public abstract class AdsConfigSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$models$ui$BlazeStoriesAdsConfigType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$models$ui$BlazeMomentsAdsConfigType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$models$ui$BlazeVideosAdsConfigType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$models$ui$AdInfoType;

    static {
        // Stories uses four cases: FIRST_AVAILABLE_ADS_CONFIG 1, EVERY_X_STORIES 2,
        // FIXED_PAGES_INDEX 3, NONE 4.
        int[] storiesMapping = new int[BlazeStoriesAdsConfigType.values().length];
        try {
            storiesMapping[BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            storiesMapping[BlazeStoriesAdsConfigType.EVERY_X_STORIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            storiesMapping[BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            storiesMapping[BlazeStoriesAdsConfigType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$ads$models$ui$BlazeStoriesAdsConfigType = storiesMapping;
        // Moments lists only three constants, so NONE is case 3 here, not 4 as in the stories
        // table. For example, case 3 means NONE for moments but FIXED_PAGES_INDEX for stories.
        int[] momentsMapping = new int[BlazeMomentsAdsConfigType.values().length];
        try {
            momentsMapping[BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            momentsMapping[BlazeMomentsAdsConfigType.EVERY_X_MOMENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            momentsMapping[BlazeMomentsAdsConfigType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$ads$models$ui$BlazeMomentsAdsConfigType = momentsMapping;
        // In the videos table, FIXED_PERCENTAGES takes case 2 and NONE takes case 3.
        int[] videosMapping = new int[BlazeVideosAdsConfigType.values().length];
        try {
            videosMapping[BlazeVideosAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            videosMapping[BlazeVideosAdsConfigType.FIXED_PERCENTAGES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            videosMapping[BlazeVideosAdsConfigType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$ads$models$ui$BlazeVideosAdsConfigType = videosMapping;
        // Here IMA is 1 and CUSTOM_NATIVE is 2, the reverse of AdInfoTypeSwitchMap. A case number
        // means something only together with the table it came from.
        int[] adInfoMapping = new int[AdInfoType.values().length];
        try {
            adInfoMapping[AdInfoType.IMA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            adInfoMapping[AdInfoType.CUSTOM_NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$ads$models$ui$AdInfoType = adInfoMapping;
    }
}
