/*
 * Caps a header modifier's width at 100 dp, run as a composable function object that opens a
 * replace group, wraps the work in trace events while tracing is on, and closes the group before
 * it returns.
 */
package at.cyvovio.features.matchDetail

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DefaultHeaderModifier : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(conditional: Modifier, composer: Composer, flags: Int): Modifier {
        composer.startReplaceGroup(1927066824)

        if (isTraceInProgress()) {
            traceEventStart(
                1927066824, flags, -1,
                "at.cyvovio.features.matchDetail.DefaultHeaderContent.<anonymous>.<anonymous>.<anonymous> (MatchDetailScreen.kt:842)"
            )
        }

        // Only the upper bound is set, so narrower content keeps its own width and anything wider
        // is held to 100 dp.
        val modifier: Modifier = conditional.widthIn(max = 100.dp)
        if (isTraceInProgress()) {
            traceEventEnd()
        }

        // Must pair with startReplaceGroup on every path; a return placed between them would leave
        // the composer's groups unbalanced.
        composer.endReplaceGroup()
        return modifier
    }
}
