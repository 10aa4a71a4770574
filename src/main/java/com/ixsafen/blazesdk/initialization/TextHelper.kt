/*
 * Tracks the foreground activity through the application's lifecycle callbacks. Created and
 * resumed events record the activity, and its destruction clears it. A weak reference ensures the
 * activity is never kept alive by this object.
 */
package com.ixsafen.blazesdk.initialization

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Tracks the activity in the foreground, so the SDK can open players and links from it. */
internal object TextHelper : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null

    /**
     * Null once the activity is collected or finishing, so no caller gets an activity that is
     * closing.
     */
    val currentActivity: Activity? get() = current?.get()?.takeUnless { it.isFinishing }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Set on creation too, so an activity can be used before its first resume.
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the one held, so a newer activity stays
        // recorded.
        if (current?.get() === activity) current = null
    }
}
