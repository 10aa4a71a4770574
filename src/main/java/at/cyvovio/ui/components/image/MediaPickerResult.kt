/*
 * Describes a media picker outcome: a chosen photo URI, or deletion.
 */
package at.cyvovio.ui.components.image

import android.net.Uri

sealed class MediaPickerResult {

    data class MediaSelected(val photoUri: Uri) : MediaPickerResult()

    data object DeleteMedia : MediaPickerResult()
}
