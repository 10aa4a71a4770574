/*
 * Assigns case numbers to AdInfoType ordinals when the class loads: CUSTOM_NATIVE 1, IMA 2, any
 * other type 0. The AdInfoType table in AdsConfigSwitchMap uses the reverse order, so the two
 * tables cannot be swapped.
 */
package com.ixsafen.blazesdk.ads.models.dto;

import com.ixsafen.blazesdk.ads.models.ui.AdInfoType;

public abstract class AdInfoTypeSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$models$ui$AdInfoType;

    static {
        int[] mapping = new int[AdInfoType.values().length];
        try {
            mapping[AdInfoType.CUSTOM_NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AdInfoType.IMA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$ads$models$ui$AdInfoType = mapping;
    }
}
