/*
 * Gives startup code a task form for waiting on InitGate's completion signal.
 */
package com.ixsafen.blazesdk.initialization

/**
 * Suspends until [InitGate.graphCompleted] completes.
 */
internal object AwaitInitGateTask {
    suspend operator fun invoke() {
        InitGate.graphCompleted.await()
    }
}
