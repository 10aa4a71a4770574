/*
 * Carries two required strings, locale and timeZone, as one JSON object.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMetaDataUpdate(val locale: String, val timeZone: String)
