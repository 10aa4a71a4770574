/*
 * Moshi adapter for MatchStatus that reads text through MatchStatus.fromValue and writes numbers.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

@Suppress("EnumOrdinal")
class MatchStatusJsonAdapter : JsonAdapter<MatchStatus?>() {

  companion object {
    /**
     * Returns the same builder for chaining.
     */
    fun addToMoshi(moshi: Moshi.Builder): Moshi.Builder =
      moshi.add(MatchStatus::class.java, MatchStatusJsonAdapter())
  }

  @FromJson
  override fun fromJson(reader: JsonReader): MatchStatus? = run {
    MatchStatus.fromValue(reader.nextString())
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: MatchStatus?) {
    // Writes the ordinal plus one, so the third constant gives 3 and null gives 99; reordering the
    // constants changes the output.
    writer.value(value?.ordinal?.plus(1) ?: 99)
  }
}
