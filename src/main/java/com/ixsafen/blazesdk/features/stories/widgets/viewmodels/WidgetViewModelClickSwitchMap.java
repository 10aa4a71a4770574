/*
 * Builds a table from click-handler-state ordinal to case number: HANDLED_BY_APP maps to 1 and
 * SDK_SHOULD_HANDLE to 2. Any other state reads 0 and matches no case.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels;

import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState;

public abstract class WidgetViewModelClickSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$delegates$models$BlazeWidgetItemClickHandlerState;

    static {
        // If a constant is missing at runtime, its NoSuchFieldError is caught and its slot stays
        // 0.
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
