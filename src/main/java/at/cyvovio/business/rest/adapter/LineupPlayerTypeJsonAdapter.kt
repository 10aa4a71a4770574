/*
 * Moshi adapter for LineupPlayerType that passes the token's text to LineupPlayerType.fromValue
 * and writes the constant's value property, or JSON null for null.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.lineup.LineupPlayerType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class LineupPlayerTypeJsonAdapter : JsonAdapter<LineupPlayerType?>() {

  @FromJson
  override fun fromJson(reader: JsonReader): LineupPlayerType? = run {
    // A JSON null token makes nextString throw.
    LineupPlayerType.fromValue(reader.nextString())
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: LineupPlayerType?) {
    writer.value(value?.value)
  }
}
