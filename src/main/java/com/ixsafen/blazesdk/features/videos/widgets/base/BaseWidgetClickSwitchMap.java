/*
 * Builds the table that maps a BlazeWidgetItemClickHandlerState ordinal to a switch case number:
 * HANDLED_BY_APP maps to 1 and SDK_SHOULD_HANDLE maps to 2.
 */
package com.ixsafen.blazesdk.features.videos.widgets.base;

import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState;

/**
 * Maps enum ordinals to the branch indices used by switch statements.
 */
public abstract class BaseWidgetClickSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$delegates$models$BlazeWidgetItemClickHandlerState;

    static {
        // Slots for any other state stay 0. A constant missing at run time is skipped through the
        // caught NoSuchFieldError, which leaves its slot at 0.
        int[] stateMap = new int[BlazeWidgetItemClickHandlerState.values().length];
        try {
            stateMap[BlazeWidgetItemClickHandlerState.HANDLED_BY_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[BlazeWidgetItemClickHandlerState.SDK_SHOULD_HANDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$delegates$models$BlazeWidgetItemClickHandlerState = stateMap;
    }
}
