/*
 * Models the serializable consent cookie, with one flag per consent category plus expiry, version
 * and user id.
 */
package at.cyvovio.business.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys onto these properties. All other keys must match the
 * property names exactly.
 */
@Serializable
data class TruendoCookie(
    val ack: Boolean,
    val exp: String,
    val necessary: Boolean,
    val preferences: Boolean,
    val marketing: Boolean,
    val statistics: Boolean,
    @SerialName("social_content") val socialContent: Boolean,
    @SerialName("add_features") val addFeatures: Boolean,
    val prodirversion: Int,
    @SerialName("user_id") val userId: String
)
