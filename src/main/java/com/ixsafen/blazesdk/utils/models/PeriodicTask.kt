/*
 * Bundles a named suspend job launcher with its interval and the Job it is currently running.
 */
package com.ixsafen.blazesdk.utils.models

import kotlinx.coroutines.Job

internal data class PeriodicTask(
    val taskName: String,
    val taskExecuter: suspend (Long) -> Job,
    val taskInterval: Long,
    var taskCurrentJob: Job? = null,
)
