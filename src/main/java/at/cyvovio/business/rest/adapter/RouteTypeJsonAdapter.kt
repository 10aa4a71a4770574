/*
 * Maps a route type between its JSON string and the RouteType enum through RouteType.fromValue,
 * writing the enum's value back, or "undefined" for a null value.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.RouteType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class RouteTypeJsonAdapter : JsonAdapter<RouteType>() {

    @FromJson
    override fun fromJson(reader: JsonReader) = RouteType.fromValue(reader.nextString())


    @ToJson
    override fun toJson(writer: JsonWriter, value: RouteType?) {
        writer.value(value?.value ?: "undefined")
    }
}
