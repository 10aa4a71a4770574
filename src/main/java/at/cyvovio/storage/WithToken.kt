/*
 * Returns a copy of the settings that either holds the token mapped to its stored response form or
 * has it cleared when null.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings
import at.cyvovio.business.model.data.Token
import at.cyvovio.business.model.mapper.toTokenResponse

fun withToken(token: Token?, settings: AppSettings): AppSettings {
    return settings.toBuilder()
        .apply {
            if (token != null) {
                // Kotlin's property assignment here calls the builder's setter.
                tokenResponse = token.toTokenResponse()
            } else {
                clearTokenResponse()
            }
        }
        .build()
}
