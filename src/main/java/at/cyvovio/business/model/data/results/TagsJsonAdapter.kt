/*
 * Reads and writes Tags as a JSON object with the single key tv_channel, and passes the channel
 * value itself to Moshi's TVChannel adapter. fromJson gathers the field first and builds Tags only
 * at the end, so a missing key gives a null tvChannel.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TagsJsonAdapter(moshi: Moshi) : JsonAdapter<Tags>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tv_channel")

    private val nullableTVChannelAdapter: JsonAdapter<TVChannel?> = moshi.adapter(TVChannel::class.java, emptySet(), "tvChannel")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Tags").append(')') }

  override fun fromJson(reader: JsonReader): Tags {
    reader.beginObject()
    var tvChannel: TVChannel? = null

    while (reader.hasNext()) {
      // selectName returns 0 for tv_channel and -1 for any other name, which is skipped along with
      // its value; if the key appears twice, the last value wins.
      when (reader.selectName(options)) {
          0 ->
              tvChannel = nullableTVChannelAdapter.fromJson(reader)
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
    return Tags(
        tvChannel = tvChannel,
    )
  }

  override fun toJson(writer: JsonWriter, value: Tags?) {
    // Only a null Tags is rejected here; a null tvChannel still goes through the channel adapter
    // under its key.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tv_channel")
    nullableTVChannelAdapter.toJson(writer, value.tvChannel)
    writer.endObject()
  }
}
