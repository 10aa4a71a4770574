/*
 * Serializable pair of refresh and ID token strings, both required.
 */
package at.cyvovio.business.model.data

import kotlinx.serialization.Serializable

@Serializable
data class Token (
    val refreshToken: String,
    val idToken: String
)
