/*
 * Holds a status and a name, serializable with kotlinx.serialization.
 */
package at.cyvovio.business.model.data.results

import kotlinx.serialization.Serializable

@Serializable
data class MotorSportResultData(
        val status: String,
        val name: String
)
