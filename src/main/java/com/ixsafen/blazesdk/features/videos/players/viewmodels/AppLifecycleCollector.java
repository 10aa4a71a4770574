/*
 * Records video analytics on the given VideosPlayerViewModel when app lifecycle events are
 * collected from a flow. Each event is looked up in AppLifecycleSwitchMap, sets the matching
 * trigger field on the view model, and then calls the start or end tracking function, so the
 * trigger is already written when tracking runs.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger;
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger;
import com.ixsafen.blazesdk.initialization.AppLifecycleEvent;
import com.ixsafen.blazesdk.players.viewmodels.PlayerState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AppLifecycleCollector implements FlowCollector {
    public final VideosPlayerViewModel viewModel;

    public AppLifecycleCollector(VideosPlayerViewModel videosPlayerViewModel) {
        this.viewModel = videosPlayerViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AppLifecycleEvent appLifecycleEvent = (AppLifecycleEvent) obj;
        // Events are dropped while the state flow still holds PlayerState.Initial, so nothing is
        // tracked until the state has moved past Initial.
        if (this.viewModel.stateFlow.getValue() instanceof PlayerState.Initial) {
            return Unit.INSTANCE;
        }
        if (appLifecycleEvent != null) {
            VideosPlayerViewModel videosPlayerViewModel = this.viewModel;
            // An event at ordinal 0 maps to case 1 and one at ordinal 1 to case 2; any other
            // ordinal reads 0 from the table and reaches the default branch, which throws.
            switch (AppLifecycleSwitchMap.$SwitchMap$com$blaze$blazesdk$initialization$AppLifecycleEvent[appLifecycleEvent.ordinal()]) {
                case 1:
                    videosPlayerViewModel.startTrigger = EventStartTrigger.APP_FOREGROUND;
                    VideoAnalyticsKt.trackVideoStart(videosPlayerViewModel, false);
                    break;
                case 2:
                    videosPlayerViewModel.exitTrigger = EventExitTrigger.APP_BACKGROUND;
                    VideoAnalyticsKt.trackVideoEnd(videosPlayerViewModel);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }
}
