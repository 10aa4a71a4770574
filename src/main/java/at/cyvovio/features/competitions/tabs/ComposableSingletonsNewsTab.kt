/*
 * Holds one composable lambda whose body is empty, so invoking it draws nothing.
 */
package at.cyvovio.features.competitions.tabs

import androidx.compose.runtime.Composable

object `ComposableSingletons$NewsTabKt` {
    internal val lambda_1: @Composable () -> Unit = {

    }
}
