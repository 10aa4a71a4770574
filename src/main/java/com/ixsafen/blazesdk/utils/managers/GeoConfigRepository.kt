/*
 * Runs named periodic jobs, chiefly the app-config refresh, on a background scope, and caps how
 * often an operation may run in a time window. scheduleGeoConfig launches every registered task
 * whose job is not active; clearPeriodicTasks cancels the jobs but keeps the tasks for the next
 * schedule.
 */
package com.ixsafen.blazesdk.utils.managers

import com.ixsafen.blazesdk.app_configurations.AppConfigHolder
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.models.PeriodicTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Keeps the app configuration fresh while the app is in the foreground (one periodic task per
 * configuration kind) and rate-limits retries of failed fetches.
 */
internal object GeoConfigRepository {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Tasks to run periodically while the app is resumed. */
    val periodicTasks = mutableListOf<PeriodicTask>()

    /** Start times of the retries made, per operation, for [retry]'s limit. */
    private val retryTimes = HashMap<Any, MutableList<Long>>()

    /** Registers the refresh of the app configuration as a periodic task. */
    fun prepare() {
        // The interval is read at registration; once the task exists, prepare never registers it
        // again.
        if (periodicTasks.none { it.taskName == APP_CONFIG_TASK }) {
            saveConfig(
                PeriodicTask(
                    taskName = APP_CONFIG_TASK,
                    taskExecuter = { interval -> scope.launch { repeatEvery(interval) { AppConfigHolder.fetch() } } },
                    taskInterval = TimeUnit.MINUTES.toMillis(AppConfigHolder.refreshIntervalMinutes),
                ),
            )
        }
    }

    /** Fetches the app configuration now. */
    suspend fun load() {
        AppConfigHolder.fetch()
    }

    fun saveConfig(task: PeriodicTask) {
        // A task of the same name is replaced; its job, if running, is not cancelled here.
        periodicTasks.removeAll { it.taskName == task.taskName }
        periodicTasks.add(task)
    }

    /** Starts every registered task that is not running. */
    suspend fun scheduleGeoConfig() {
        // Null, finished and cancelled jobs are restarted; an active one is left alone, so
        // repeated calls don't start duplicates.
        periodicTasks.forEach { task ->
            if (task.taskCurrentJob?.isActive != true) {
                task.taskCurrentJob = task.taskExecuter(task.taskInterval)
            }
        }
    }

    /** Stops the tasks; they stay registered and restart on the next [scheduleGeoConfig]. */
    fun clearPeriodicTasks() {
        periodicTasks.forEach { task ->
            task.taskCurrentJob?.cancel()
            task.taskCurrentJob = null
        }
    }

    /**
     * Runs [operation] unless it already ran [maxRetries] times within the last [timeFrameMillis];
     * operations are told apart by their class.
     */
    suspend fun retry(maxRetries: Int, timeFrameMillis: Long, operation: suspend () -> Unit) {
        val now = System.currentTimeMillis()
        // Keyed by the lambda's class: the same lambda expression counts as one operation,
        // whatever it captures.
        val key = operation::class
        val times = synchronized(retryTimes) {
            retryTimes.getOrPut(key) { mutableListOf() }.apply {
                // Times older than the window are dropped first; e.g. maxRetries 3, window 60000
                // ms, runs at 0, 10000 and 20000: a call at 30000 finds three and returns, one at
                // 61000 drops the run at 0 and goes ahead.
                removeAll { now - it > timeFrameMillis }
            }
        }
        if (times.size >= maxRetries) return
        // The time is recorded before running, so a failing operation still uses up a slot.
        synchronized(retryTimes) { times.add(now) }
        try {
            operation()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * The first run comes one interval after start; the loop ends when the job is cancelled, at
     * the waiting delay.
     */
    private suspend fun CoroutineScope.repeatEvery(intervalMillis: Long, block: suspend () -> Unit) {
        while (isActive) {
            delay(intervalMillis)
            block()
        }
    }

    private const val APP_CONFIG_TASK = "app_config"
}
