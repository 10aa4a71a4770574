/*
 * Chooses the picker DataPicker opens: Camera carries a Uri-to-Boolean capture contract, Gallery a
 * visual media request, and Object the MIME types for document picking.
 */
package at.cyvovio.ui.components.image

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract

sealed class DataPickerAction {
    class Camera(val cameraContract: ActivityResultContract<Uri, Boolean>): DataPickerAction()
    class Gallery(val pickMediaRequest: PickVisualMediaRequest): DataPickerAction()
    class Object(val input: Array<String>): DataPickerAction()
}
