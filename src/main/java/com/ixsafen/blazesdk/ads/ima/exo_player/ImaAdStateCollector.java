/*
 * Drives the IMA presenter activity from ad event types. When an ad starts, it sets the player
 * view's shutter background to color 0 (transparent), so the shutter no longer covers the ad.
 * After all ads complete, it finishes the activity.
 */
package com.ixsafen.blazesdk.ads.ima.exo_player;

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType;
import com.ixsafen.blazesdk.databinding.BlazeLayoutActivityImaPresenterBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ImaAdStateCollector implements FlowCollector<BlazeIMAHandlerEventType> {
    public final ImaPresenterActivity activity;

    public ImaAdStateCollector(ImaPresenterActivity activity) {
        this.activity = activity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(BlazeIMAHandlerEventType blazeIMAHandlerEventType, Continuation<? super Unit> continuation) {
        BlazeIMAHandlerEventType blazeIMAHandlerEventType2 = blazeIMAHandlerEventType;
        ImaPresenterActivity imaPresenterActivity = this.activity;
        // Gets the case number from ImaEventSwitchMap. AD_STARTED gives 1 and ALL_ADS_COMPLETED
        // gives 2. Every other type gives 0, matches neither branch, and has no effect.
        int i = ImaEventSwitchMap.$SwitchMap$com$blaze$blazesdk$ads$ima$BlazeIMAHandlerEventType[blazeIMAHandlerEventType2.ordinal()];
        if (i == 1) {
            ((BlazeLayoutActivityImaPresenterBinding) imaPresenterActivity.getBinding()).blazeImaPlayerView.setShutterBackgroundColor(0);
        } else if (i == 2) {
            imaPresenterActivity.finish();
        }
        return Unit.INSTANCE;
    }
}
