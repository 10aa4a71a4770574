/*
 * Moshi adapter for LiveTickerPlayerType that passes the token's text to
 * LiveTickerPlayerType.fromValue and writes the constant's value property, or JSON null for null.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.LiveTickerPlayerType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class LiveTickerPlayerTypeJsonAdapter : JsonAdapter<LiveTickerPlayerType?>() {

  @FromJson
  override fun fromJson(reader: JsonReader): LiveTickerPlayerType? = run {
    // A JSON null token makes nextString throw.
    LiveTickerPlayerType.fromValue(reader.nextString())
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: LiveTickerPlayerType?) {
    writer.value(value?.value)
  }
}
