/*
 * Builds the case numbers that ImaAdStateCollector switches on, once when the class loads.
 * AD_STARTED maps to 1 and ALL_ADS_COMPLETED to 2. All other ordinals, and any constant that
 * cannot be resolved at run time, stay 0.
 */
package com.ixsafen.blazesdk.ads.ima.exo_player;

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType;

public abstract class ImaEventSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$ima$BlazeIMAHandlerEventType;

    static {
        int[] mapping = new int[BlazeIMAHandlerEventType.values().length];
        try {
            mapping[BlazeIMAHandlerEventType.AD_STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BlazeIMAHandlerEventType.ALL_ADS_COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$blaze$blazesdk$ads$ima$BlazeIMAHandlerEventType = mapping;
    }
}
