/*
 * Maps Sport to and from its string form through Sport.fromValue and the value property.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.results.Sport

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class SportJsonAdapter {
    @FromJson
    fun fromJson(value: String): Sport {
        return Sport.fromValue(value)
    }

    @ToJson
    fun toJson(sport: Sport): String {
        return sport.value
    }
}
