/*
 * Outcome of a first-name check; Invalid supplies a string resource message, Valid none.
 */
package at.cyvovio.ui.utils

import at.cyvovio.R

sealed class FirstNameValidationResult(val message: UiText?) {

    object Invalid : FirstNameValidationResult(UiText.StringResource(R.string.validation_first_name_invalid))

    object Valid : FirstNameValidationResult(null)
}
