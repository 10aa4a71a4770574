/*
 * Handles player broadcasts for one source. The source id, delegate and error domain are fixed at
 * construction and used for every intent received.
 */
package com.ixsafen.blazesdk.players;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;

import org.jetbrains.annotations.NotNull;

/**
 * A [BroadcastReceiver] that forwards each received intent, together with its source id,
 * delegate and error domain, to {@link EntryPointBroadcaster}.
 */
public final class PlayerEventReceiver extends BroadcastReceiver {
    @NotNull public final String sourceId;
    @NotNull public final BlazePlayerSourceDelegate delegate;
    @NotNull public final ErrorDomain errorDomain;

    public PlayerEventReceiver(
        @NotNull String sourceId,
        @NotNull BlazePlayerSourceDelegate delegate,
        @NotNull ErrorDomain errorDomain
    ) {
        this.sourceId = sourceId;
        this.delegate = delegate;
        this.errorDomain = errorDomain;
    }

    @Override
    public final void onReceive(@NotNull Context context, @NotNull Intent intent) {
        try {
            // The context the system passes in is ignored; the SDK's current activity is used
            // instead, falling back to the application context when there is none.
            Context contextToUse = BlazeSDK.INSTANCE.getCurrActivityOrApplicationContext$blazesdk_release();
            EntryPointBroadcaster.onBroadcast(sourceId, delegate, errorDomain, intent, contextToUse);
        } catch (Throwable t) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(t, null);
        }
    }
}
