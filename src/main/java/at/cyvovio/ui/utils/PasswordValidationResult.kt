/*
 * Outcome of a password check; each failure carries its own message for empty input, a mismatched
 * repetition or a too-short password.
 */
package at.cyvovio.ui.utils

import at.cyvovio.R

sealed class PasswordValidationResult(val message: UiText?) {

    object Valid : PasswordValidationResult(null)

    object RequirementsNotMet : PasswordValidationResult(UiText.StringResource(R.string.validation_password_requirements_not_met))

    object NoMatch : PasswordValidationResult(UiText.StringResource(R.string.validation_password_no_match))

    object Invalid : PasswordValidationResult(UiText.StringResource(R.string.validation_password_invalid))
}
