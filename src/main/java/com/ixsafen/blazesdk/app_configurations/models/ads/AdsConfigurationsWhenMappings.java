/*
 * Builds lookup tables that turn the ordinal of an ads ConfigType or AdsLocationType constant into
 * a small case number for switch statements. The tables are filled once, when the class is first
 * loaded. Any constant not assigned here keeps the default 0.
 */
package com.ixsafen.blazesdk.app_configurations.models.ads;

public abstract class AdsConfigurationsWhenMappings {
    /**
     * Indexed by ordinal(): STORY gives 1, MOMENT 2 and VIDEOS 3.
     */
    public static final int[] $SwitchMap$com$blaze$blazesdk$app_configurations$models$ads$AdsConfigurationsDto$ConfigType;
    public static final int[] $SwitchMap$com$blaze$blazesdk$app_configurations$models$ads$AdsConfigurationsDto$AdsLocationType;

    static {
        int[] configTypes = new int[AdsConfigurationsDto.ConfigType.values().length];
        // If a constant is missing at run time, NoSuchFieldError is swallowed and its slot stays
        // 0, so the other entries are still filled.
        try {
            configTypes[AdsConfigurationsDto.ConfigType.STORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            configTypes[AdsConfigurationsDto.ConfigType.MOMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            configTypes[AdsConfigurationsDto.ConfigType.VIDEOS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$app_configurations$models$ads$AdsConfigurationsDto$ConfigType = configTypes;
        // EveryXStoriesDto gives 1, EveryXPagesDto 2, FixedPagesDto 3 and PercentageDto 4.
        int[] locationTypes = new int[AdsConfigurationsDto.AdsLocationType.values().length];
        try {
            locationTypes[AdsConfigurationsDto.AdsLocationType.EveryXStoriesDto.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            locationTypes[AdsConfigurationsDto.AdsLocationType.EveryXPagesDto.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            locationTypes[AdsConfigurationsDto.AdsLocationType.FixedPagesDto.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            locationTypes[AdsConfigurationsDto.AdsLocationType.PercentageDto.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$app_configurations$models$ads$AdsConfigurationsDto$AdsLocationType = locationTypes;
    }
}
