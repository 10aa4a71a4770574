/*
 * Checks user-entered email, password and name fields and maps each outcome to a sealed result
 * whose message the UI can show; null or empty input fails every check first.
 */
package at.cyvovio.ui.utils

import java.util.regex.Pattern

object DataValidator {

    private fun getEmailPattern() = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]" + "{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"

    private fun isValidEmail(email: String?): Boolean {
        return if (!email.isNullOrEmpty()) {
            val pattern = Pattern.compile(getEmailPattern())
            val matcher = pattern.matcher(email)
            matcher.matches()
        } else {
            false
        }
    }

    fun validateEmail(email: String?) =
        if (isValidEmail(email)) EmailValidationResult.Valid else EmailValidationResult.Invalid

    fun validatePassword(password: String?, repeatedPassword: String? = null) =
        when {
            !password.isNullOrEmpty() -> {
                // Mismatch is tested before length, so a short differing repetition yields
                // NoMatch; a null repetition skips the match test.
                if (repeatedPassword != null && password != repeatedPassword) {
                    PasswordValidationResult.NoMatch
                } else if (password.length < 8) {
                    PasswordValidationResult.RequirementsNotMet
                } else {
                    PasswordValidationResult.Valid
                }
            }
            else -> PasswordValidationResult.Invalid
        }

    fun validateFirstName(firstName: String?) = if (!firstName.isNullOrEmpty()) FirstNameValidationResult.Valid else FirstNameValidationResult.Invalid

    fun validateLastName(lastName: String?) =
        if (!lastName.isNullOrEmpty()) LastNameValidationResult.Valid else LastNameValidationResult.Invalid
}
