/*
 * Moshi adapter for Position that passes the token's text to Position.fromValue and writes the
 * constant's jsonName.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.lineup.Position
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class LineupPositionJsonAdapter : JsonAdapter<Position?>() {

  @FromJson
  override fun fromJson(reader: JsonReader): Position? = run {
    // nextString also accepts a JSON number as its text, but throws on JSON null.
    Position.fromValue(reader.nextString())
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: Position?) {
    // Null writes JSON null; otherwise the constant's JSON name is written.
    writer.value(value?.let { with(Position) { it.jsonName } })
  }
}
