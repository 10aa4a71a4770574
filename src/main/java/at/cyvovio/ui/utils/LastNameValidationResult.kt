/*
 * Outcome of a last-name check; only Invalid carries a displayable message.
 */
package at.cyvovio.ui.utils

import at.cyvovio.R

sealed class LastNameValidationResult(val message: UiText?) {

    object Valid : LastNameValidationResult(null)

    object Invalid : LastNameValidationResult(UiText.StringResource(R.string.validation_last_name_invalid))
}
