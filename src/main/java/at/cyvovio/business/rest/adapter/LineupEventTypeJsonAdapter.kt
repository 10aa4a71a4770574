/*
 * Moshi adapter for EventType that passes the token's text to EventType.fromValue and writes the
 * constant's jsonName.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.lineup.EventType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class LineupEventTypeJsonAdapter : JsonAdapter<EventType?>() {

  @FromJson
  override fun fromJson(reader: JsonReader): EventType? = run {
    // nextString also accepts a JSON number as its text, but throws on JSON null.
    EventType.fromValue(reader.nextString())
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: EventType?) {
    // Null writes JSON null; otherwise the constant's JSON name is written.
    writer.value(value?.let { with(EventType) { it.jsonName } })
  }
}
