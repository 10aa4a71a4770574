/*
 * Builds the lookup table that AppLifecycleCollector switches on, turning an AppLifecycleEvent
 * ordinal into a case number.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

import com.ixsafen.blazesdk.initialization.AppLifecycleEvent;

/**
 * Maps enum ordinals to the branch indices used by switch statements.
 */
public abstract class AppLifecycleSwitchMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$initialization$AppLifecycleEvent;

    static {
        // The array has one slot per enum constant, and any slot left unset stays 0, which no case
        // label matches. A NoSuchFieldError from the referenced constant skips only its own write.
        int[] eventMap = new int[AppLifecycleEvent.values().length];
        try {
            AppLifecycleEvent event = AppLifecycleEvent.APP_RESUME;
            eventMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AppLifecycleEvent event = AppLifecycleEvent.APP_RESUME;
            eventMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$initialization$AppLifecycleEvent = eventMap;
    }
}
