/*
 * Draws the news detail top bar's two circular actions: a comment bubble with an optional count,
 * and a share icon. Everything is read from the UI state and collaborators passed to the
 * constructor, and the UI is emitted each time invoke runs inside a caller's row. Click handling
 * is handed to two debounce helpers, both given the loaded flag and the value 500L. The comment
 * helper also gets the coroutine scope, the scroll state and the shared comment-section position.
 * The share helper gets the context, the UI state and analytics.
 */
package at.cyvovio.features.home.newsDetail

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import at.cyvovio.R
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions
import at.cyvovio.ui.theme.textStyle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

/**
 * Holds no Compose state of its own; each composition reads the current values of the passed state
 * objects.
 */
internal class NewsDetailTopBarActions(
    private val uiState: NewsDetailViewModel.UiState,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
    private val commentSectionPosition: MutableFloatState,
    private val context: Context,
    private val analytics: Analytics
) {

    /**
     * Takes the caller's RowScope as a parameter and enters it with with, so both boxes become
     * children of the caller's row.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        with(rowScope) {
            // The flag given to both click helpers. A detail that is present while loading is true
            // still gives false.
            val loaded = uiState.newsDetail != null && !uiState.loading
            Box(
                modifier = with(DebounceClickableModifier(loaded, 500L, coroutineScope, scrollState, commentSectionPosition)) {
                    Modifier.clip(CircleShape).debounceClickable()
                }
                    .padding(MaterialTheme.dimensions.spacingXS),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The count appears only when it is non-null and above zero. For null or 0,
                    // only the bubble is shown.
                    uiState.newsDetail?.commentCount?.takeIf { it > 0 }
                        ?.let { commentNumber ->
                            Text(
                                modifier = Modifier.padding(
                                    end = MaterialTheme.dimensions.spacingS
                                ), text = commentNumber.toString(),
                                style = MaterialTheme.textStyle.subtitleBlackItalic,
                                color = MaterialTheme.colors.tint
                            )
                        }

                    // The height is fixed at 22.dp and FillHeight scales the drawable to that
                    // height, so the width follows its aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.ic_text_bubble),
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.tint),
                        modifier = Modifier.height(22.dp)
                    )
                }
            }

            // The outer start and end padding sits outside the clickable and spaces this button
            // from the comment button; only the inner padding is tappable.
            Box(
                modifier = Modifier
                    .padding(
                        start = MaterialTheme.dimensions.spacing3S,
                        end = MaterialTheme.dimensions.spacingXS
                    )
                    .then(with(DebounceClickableShare(loaded, 500L, context, uiState, analytics)) {
                        // Same clip-then-clickable order as the comment button, so both touch
                        // areas are circles.
                        Modifier.clip(CircleShape).debounceClickable()
                    })
                    .padding(MaterialTheme.dimensions.spacingXS),
                contentAlignment = Alignment.Center
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.tint),
                    modifier = Modifier.height(22.dp)
                )
            }
        }
    }
}
