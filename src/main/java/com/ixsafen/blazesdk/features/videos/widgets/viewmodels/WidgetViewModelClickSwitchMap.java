/*
 * Builds a table that turns a BlazeWidgetItemClickHandlerState ordinal into a case number, with
 * HANDLED_BY_APP giving 1 and SDK_SHOULD_HANDLE giving 2.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels;

import com.ixsafen.blazesdk.delegates.models.BlazeWidgetItemClickHandlerState;

/**
 * Maps enum ordinals to the branch indices used by switch statements.
 */
public abstract class WidgetViewModelClickSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$delegates$models$BlazeWidgetItemClickHandlerState;

    static {
        // The array has one slot per state. Any state not named here, or one whose constant cannot
        // be resolved at run time, keeps 0.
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
