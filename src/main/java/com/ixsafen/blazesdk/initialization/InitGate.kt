/*
 * Runs the start-up fetches in parallel and exposes deferred signals that other code suspends on
 * until start-up stages are done. initialize completes graphCompleted once both steps return, and
 * await suspends on readySignal, which initialize does not complete.
 */
package com.ixsafen.blazesdk.initialization

import com.ixsafen.blazesdk.user_management.auth.AuthTokenStore
import com.ixsafen.blazesdk.utils.models.internal_response.InternalResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The start-up steps that must succeed before content is fetched: the app configuration and the
 * user's tokens. [readySignal] opens once initialisation finished.
 */
internal object InitGate {
    /**
     * Completed after both start-up steps return, whatever their results; completing it again has
     * no effect.
     */
    val graphCompleted = CompletableDeferred<Unit>()
    val initializedSignal = CompletableDeferred<Unit>()
    val readySignal = CompletableDeferred<Unit>()

    /** Runs the steps side by side; each result says whether its step succeeded. */
    suspend fun initialize(): List<InternalResponse> {
        // Inside coroutineScope, a step that throws cancels the other step and rethrows, so
        // graphCompleted stays incomplete.
        val results = coroutineScope {
            listOf(
                async { AppConfigFetchTask() },
                async { UserManagementFetchTask(AuthTokenStore.getExternalUserId().orEmpty())() },
            ).awaitAll()
        }
        // Completed even when the results report failures; callers read the results to see whether
        // the steps worked.
        graphCompleted.complete(Unit)
        return results
    }

    /** Suspends until the SDK is ready. */
    suspend fun await() {
        readySignal.await()
    }
}
