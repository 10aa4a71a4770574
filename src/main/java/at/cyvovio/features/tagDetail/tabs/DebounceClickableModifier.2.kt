package at.cyvovio.features.tagDetail.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import at.cyvovio.features.tagDetail.TagDetailViewModel
import kotlinx.coroutines.CoroutineScope

internal class DebounceClickableModifier(
    private val enabled: Boolean,
    private val debounceInterval: Long,
    private val uiState: TagDetailViewModel.UiState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        composed: Modifier,
        composer: Composer,
        i: Int
    ): Modifier {
        // Each group is opened here and closed in the also block after clickable is built, so the
        // start and end calls must stay paired on every path or the composer's group structure
        // breaks.
        composer.startReplaceGroup(331455075)
        if (isTraceInProgress()) {
            traceEventStart(
                331455075,
                i,
                -1,
                "at.cyvovio.extensions.debounceClickableNoRippleEffect.<anonymous> (Modifier+Extension.kt:94)"
            )
        }
        // Remembered time of the last accepted click
        composer.startReplaceGroup(305925556)
        var rememberedClickTime = composer.rememberedValue()
        // Composer.Empty means nothing is stored yet for this slot. Only then is a new state made,
        // so the last click time survives recomposition instead of resetting to zero.
        if (rememberedClickTime == Composer.Empty) {
            rememberedClickTime = mutableLongStateOf(0L)
            composer.updateRememberedValue(rememberedClickTime)
        }
        // The cast holds because this group only ever stores a MutableLongState.
        val lastClickTime = rememberedClickTime as MutableLongState
        composer.endReplaceGroup()
        // Remembered interaction source for the clickable
        composer.startReplaceGroup(305928952)
        var rememberedSource = composer.rememberedValue()
        // Keeping one interaction source across recompositions keeps the clickable's interaction
        // tracking stable.
        if (rememberedSource == Composer.Empty) {
            rememberedSource = MutableInteractionSource()
            composer.updateRememberedValue(rememberedSource)
        }
        val interactionSource = rememberedSource as MutableInteractionSource
        composer.endReplaceGroup()
        return composed.clickable(
            interactionSource = interactionSource,
            indication = null, // Disabling ripple effect
            enabled = enabled,
            onClick = DebounceClickAction(debounceInterval, lastClickTime, uiState, scope, pagerState)
        ).also {
            if (isTraceInProgress()) traceEventEnd()
            composer.endReplaceGroup()
        }
    }
}
