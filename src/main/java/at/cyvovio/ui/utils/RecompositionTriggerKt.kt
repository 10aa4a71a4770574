/*
 * Builds a RecompositionTrigger over a remembered integer state: trigger increments it, reset sets
 * zero, and key reads it.
 */
@file:JvmName("RecompositionTriggerKt")

package at.cyvovio.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

/**
 * Remembers a [RecompositionTrigger].
 */
@Composable
fun rememberRecompositionTrigger(): RecompositionTrigger {
    val counter = remember { mutableIntStateOf(0) }
    // Remembered without keys, so one instance stays bound to this counter across recompositions.
    return remember {
        RecompositionTrigger(
            onTrigger = { counter.intValue += 1 },
            onResetTrigger = { counter.intValue = 0 },
            valueProvider = { counter.intValue }
        )
    }
}
