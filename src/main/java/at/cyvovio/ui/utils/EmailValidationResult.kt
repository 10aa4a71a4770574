/*
 * Outcome of an email check; only Invalid carries a displayable message.
 */
package at.cyvovio.ui.utils

import at.cyvovio.R

sealed class EmailValidationResult(val message: UiText?) {

    object Valid : EmailValidationResult(null)

    object Invalid : EmailValidationResult(UiText.StringResource(R.string.validation_email_invalid))
}
