/*
 * Tracks the whole app process moving between foreground and background. On resume it records the
 * state, sends an analytics event unless the SDK is disabled, then starts one IO job that waits
 * for InitGate before scheduling geo-config, checking entry point expiry and registering the
 * broadcast receiver on the main thread. On pause it cancels that job first, so a resume job still
 * waiting on the gate does not run after the pause has cleared the periodic tasks and unregistered
 * the receiver.
 */
package com.ixsafen.blazesdk.initialization

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.analytics.AnalyticsSender
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.players.EntryPointBroadcaster
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.utils.managers.GeoConfigRepository
import com.ixsafen.blazesdk.utils.managers.SdkStateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import android.content.Context

/**
 * App-process lifecycle observer. Analytics dispatches immediately;
 * geo-config refresh, entry point checks and broadcast-receiver registration
 * wait on [InitGate] and then run on the main dispatcher.
 */
internal object AppLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Most recent process lifecycle event; null until the first pause or resume, so collectors can
     * tell nothing has happened yet.
     */
    val lifecycleState = MutableStateFlow<AppLifecycleEvent?>(null)
    /**
     * Pending resume job, if any; onPause cancels and clears it, and each onResume overwrites it.
     */
    var activeJob: Job? = null

    override fun onPause(owner: LifecycleOwner) {
        activeJob?.cancel()
        activeJob = null

        // The state is set before the disabled check, so it updates even while the SDK is
        // disabled.
        lifecycleState.value = AppLifecycleEvent.APP_PAUSE
        if (!SdkStateManager.isSdkDisabled()) {
            val event = AnalyticsEvent.defaultEvent(EventActionName.APP_PAUSE, EventCategoryType.WIDGET)
            BlazeSDK.dispatchOnIO {
                AnalyticsSender.send(event)
            }
        }
        // This teardown runs whatever the SDK state, undoing what the resume job sets up.
        GeoConfigRepository.clearPeriodicTasks()
        BlazeSDK.unregisterBroadcastReceiver()
    }

    override fun onResume(owner: LifecycleOwner) {
        lifecycleState.value = AppLifecycleEvent.APP_RESUME
        if (!SdkStateManager.isSdkDisabled()) {
            val event = AnalyticsEvent.defaultEvent(EventActionName.APP_CONTINUE, EventCategoryType.WIDGET)
            BlazeSDK.dispatchOnIO {
                AnalyticsSender.send(event)
            }
        }

        // Waiting on InitGate means this work never runs before initialization finishes, which on
        // the first resume can be long after this callback returns.
        activeJob = BlazeSDK.dispatchOnIO {
            InitGate.await()
            // The entry point check inside only runs when the owner is itself a Context; otherwise
            // it is skipped and the other two steps still run.
            withContext(Dispatchers.Main) {
                GeoConfigRepository.scheduleGeoConfig()
                (owner as? Context)?.applicationContext?.let { applicationContext ->
                    EntryPointBroadcaster.checkExpiration(
                        "entry_points_broadcast_id",
                        BlazeSDK.playerEntryPointDelegate,
                        ErrorDomain.ENTRY_POINT,
                        applicationContext,
                    )
                }
                BlazeSDK.registerBroadcastReceiver()
            }
        }
    }
}
