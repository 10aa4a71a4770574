/*
 * Serializable holder pairing the TruendoCookie, read from key truendo_cmp, with tcString and
 * acString.
 */
package at.cyvovio.business.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TruendoDataContainer(
    @SerialName("truendo_cmp") val truendoCMP: TruendoCookie,
    val tcString: String,
    val acString: String
)
