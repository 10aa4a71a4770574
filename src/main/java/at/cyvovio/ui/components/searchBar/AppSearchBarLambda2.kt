/*
 * Holds a composable lambda that emits nothing when invoked.
 */
package at.cyvovio.ui.components.searchBar

import androidx.compose.runtime.Composable

internal val appSearchBarLambda2: @Composable () -> Unit = {}
