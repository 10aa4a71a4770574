/*
 * Concrete, injectable bottom sheet manager that passes its injected coroutine scope straight
 * through.
 */
package at.cyvovio.ui.manager.bottomsheet.core

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class BottomSheetManagerImpl @Inject constructor(
    coroutineScope: CoroutineScope
) : BottomSheetManager(coroutineScope)
