/*
 * Draws one row of a reorderable favorites list: a remove icon, the tag's image, its name and a
 * drag handle. The remove icon and drag handle appear and disappear together with visible, sliding
 * in from the row's start and end, while the image and name always show. Removal only reports the
 * tap through onRemove, and the row changes no state itself. Dragging comes from the reorderable
 * library's item scope, and the view argument is used only for haptic feedback when a drag starts
 * and stops.
 */
package at.cyvovio.features.profile.favorites.components

import android.view.View

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat

import at.cyvovio.R
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.getThemeSpecificImage
import at.cyvovio.extensions.debounceClickable
import at.cyvovio.ui.theme.colors
import at.cyvovio.ui.theme.dimensions

import coil.compose.AsyncImage

import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Composable to display a favorite tag.
 *
 * @param tag the favorite tag
 * @param view the haptic feedback view
 * @param onRemove callback which is called when the user tries to remove the tag
 * @param visible indicates if the icons which could be clicked should be visible or not
 * @param modifier the modifier provided by the caller
 */
@Composable
fun ReorderableCollectionItemScope.FavoriteItem(
    tag: Tag,
    view: View,
    visible: Boolean,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 60 dp minimum stops the row from shrinking when the 24 dp icons collapse away, and all
    // children are centered vertically within it.
    Row(
        modifier = modifier
            .background(MaterialTheme.colors.backgroundGroupedSecondary)
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .padding(MaterialTheme.dimensions.spacingS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Expands from the start edge over 200 ms with no delay, so the remove icon moves ahead of
        // the end-side handle, which waits 40 ms.
        AnimatedVisibility(
            visible = visible,
            enter = expandHorizontally(tween(200, easing = FastOutSlowInEasing), Alignment.Start),
            exit = shrinkHorizontally(tween(200, easing = FastOutSlowInEasing), Alignment.Start)
        ) {
            // A tap goes through the project's debounceClickable modifier to onRemove. With
            // contentDescription null, accessibility services get no label for this icon.
            Icon(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.spacingS)
                    .size(24.dp)
                    .debounceClickable(onClick = onRemove),
                painter = painterResource(id = R.drawable.ic_remove_circle),
                tint = MaterialTheme.colors.red,
                contentDescription = null
            )
        }

        // Chooses the light or dark image variant from the system dark-mode setting and uses the
        // tag name as the accessibility label.
        AsyncImage(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.dimensions.spacingS)
                .size(24.dp),
            model = tag.getThemeSpecificImage(isSystemInDarkTheme()),
            contentDescription = tag.name
        )

        // weight(1f) gives the name all the width the fixed-size icons leave free. A long name is
        // cut to one line with an ellipsis, so the drag handle stays in the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = MaterialTheme.dimensions.spacingS, end = MaterialTheme.dimensions.spacingM),
            text = tag.name,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // tween(200, 40, ...) means 200 ms after a 40 ms delay. On both enter and exit the handle
        // ends at 240 ms, 40 ms after the remove icon.
        AnimatedVisibility(
            visible = visible,
            enter = expandHorizontally(tween(200, 40, FastOutSlowInEasing), Alignment.End),
            exit = shrinkHorizontally(tween(200, 40, FastOutSlowInEasing), Alignment.End)
        ) {
            // draggableHandle comes from the ReorderableCollectionItemScope receiver, so
            // FavoriteItem can only be called inside a reorderable list item. The handle is drawn
            // at 60% opacity and gives haptic feedback when a gesture starts and when it ends.
            Icon(
                modifier = Modifier
                    .padding(end = MaterialTheme.dimensions.spacingM)
                    .size(24.dp)
                    .alpha(0.6f)
                    .draggableHandle(
                        onDragStarted = {
                            ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_START)
                        },
                        onDragStopped = {
                            ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_END)
                        }
                    ),
                painter = painterResource(id = R.drawable.ic_drag_handle),
                contentDescription = null
            )
        }
    }
}
