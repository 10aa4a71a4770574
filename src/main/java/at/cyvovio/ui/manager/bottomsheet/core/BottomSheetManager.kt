/*
 * Narrows the generic UI manager so it only handles AppBottomSheet components.
 */
package at.cyvovio.ui.manager.bottomsheet.core

import at.cyvovio.ui.manager.core.AppUiManager

import kotlinx.coroutines.CoroutineScope

abstract class BottomSheetManager(coroutineScope: CoroutineScope) : AppUiManager<AppBottomSheet>(coroutineScope)
