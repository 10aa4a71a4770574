/*
 * Holds the IMA ad state for one screen. It takes the IMA handler from BlazeSDK and exposes two
 * flows from it: event types with analytics tracking attached, and error messages. When cleared,
 * it releases both the player and the handler. Tracking runs as a side effect of collection, so
 * events are tracked only while something collects adEvents.
 */
package com.ixsafen.blazesdk.ads.ima;

import androidx.media3.common.Player;

import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent;
import com.ixsafen.blazesdk.analytics.enums.ContentType;
import com.ixsafen.blazesdk.analytics.enums.WidgetType;
import com.ixsafen.blazesdk.base_classes.FeatureFlags;
import com.ixsafen.blazesdk.players.models.ExternalContentToShow;
import com.ixsafen.blazesdk.shared.BlazeSDK;

import java.util.Map;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

public final class ImaViewModel extends FeatureFlags {
    public String adTag;
    public String adUnitId;
    public String contentId;
    public String entryId;
    public WidgetType widgetType;
    public ContentType contentType;
    public Map<String, String> extras;
    public String placement;
    public String source;
    public String screenName;
    public String storyId;
    public String userId;
    public String sessionId;
    public ExternalContentToShow playerConfig;
    public Player player;
    /**
     * Read once, during construction. If it is null, adEvents and adErrorFlow are both null.
     */
    public final BlazeImaHandler imaHandler = BlazeSDK.INSTANCE.getImaHandler$blazesdk_release();
    public final AdEventFlow adEvents;
    public final SharedFlow<String> adErrorFlow;

    public ImaViewModel() {
        SharedFlow<BlazeImaAdEvent> imaAdEvent;
        Flow onEachFlow;
        AdEventFlow adEventFlow;
        BlazeImaHandler blazeImaHandler = this.imaHandler;
        // Each event passes through trackImaAdEvent before AdEventFlow emits its type, so
        // analytics record every event that a collector receives.
        if (blazeImaHandler == null || (imaAdEvent = blazeImaHandler.getImaAdEvent()) == null || (onEachFlow = FlowKt.onEach(imaAdEvent, (event, cont) -> {
            ImaAnalyticsKt.trackImaAdEvent(this, event);
            return Unit.INSTANCE;
        })) == null) {
            adEventFlow = null;
        } else {
            adEventFlow = new AdEventFlow(onEachFlow);
        }
        this.adEvents = adEventFlow;
        this.adErrorFlow = this.imaHandler != null ? this.imaHandler.getAdErrorEvent() : null;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // The player is copied to a local before the null check, and the field is then cleared. A
        // second onCleared therefore finds null and does not release the player again.
        Player player = this.player;
        if (player != null) {
            player.release();
        }
        this.player = null;
        // The handler field is final and is never cleared, so each onCleared call releases the
        // handler again.
        BlazeImaHandler blazeImaHandler = this.imaHandler;
        if (blazeImaHandler != null) {
            blazeImaHandler.release();
        }
    }
}
