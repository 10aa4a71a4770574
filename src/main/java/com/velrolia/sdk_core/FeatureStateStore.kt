package com.velrolia.sdk_core

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Maintains a thread-safe list of SupportedFeature instances based on the provided context.
 * Provides a method to retrieve the list of supported features.
 *
 * This class is responsible for checking which features are supported
 * on the device through the provided Context.
 *
 * @constructor Initializes the store with a Context object.
 * @param appContext The application context used to check feature support.
 */
internal class FeatureStateStore(appContext: Context) : AdMarker {
    /**
     * Shared by getSupportedFeatures and updateDisplayState so the two never run at the same time.
     */
    private val mutex: Mutex = Mutex()

    /**
     * List of features supported by the device.
     * Initialized upon creation and used throughout the lifecycle of the object.
     */
    private val features: List<SupportedFeature> = SupportedFeature.ALL.filter { feature ->
        feature.isSupported(appContext)
    }

    /**
     * Retrieves a thread-safe list of supported features.
     *
     * This function ensures mutual exclusion by locking a mutex during the execution
     * of the block that retrieves the list of supported features. It is marked as a
     * suspending function to support coroutine-based environments.
     *
     * @return a thread-safe list of SupportedFeature objects representing the currently supported features.
     */
    suspend fun getSupportedFeatures(): List<SupportedFeature> {
        // The list is fixed at construction, so the lock only orders this read against
        // updateDisplayState.
        mutex.withLock {
            return features
        }
    }

    /**
     * Takes the lock for a display state change; the supported features stay unchanged.
     */
    suspend fun updateDisplayState(displayState: DisplayState) {
        // The empty block waits for any other holder of the lock and changes nothing; the feature
        // list is never recomputed after construction.
        mutex.withLock { }
    }
}
