/*
 * Moshi adapter for LiveTickerType that passes the token's text to LiveTickerType.fromValue and
 * writes the constant's value property, or JSON null for null.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.LiveTickerType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class LiveTickerTypeJsonAdapter : JsonAdapter<LiveTickerType?>() {

  @FromJson
  override fun fromJson(reader: JsonReader): LiveTickerType? = run {
    // A JSON null token makes nextString throw.
    LiveTickerType.fromValue(reader.nextString())
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: LiveTickerType?) {
    writer.value(value?.value)
  }
}
