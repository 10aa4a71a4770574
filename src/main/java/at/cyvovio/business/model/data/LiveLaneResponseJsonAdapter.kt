/*
 * Maps LiveLaneResponse to a JSON object with one "data" key, whose value goes through Moshi's
 * adapter for LiveLane. Unknown keys are skipped, and an explicit null for data throws. A missing
 * data key sends construction through a reflective constructor that applies the LiveLane()
 * default. Serialization rejects a null root value.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
  "UnusedImport",
  "RemoveRedundantQualifierName"
)
class LiveLaneResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveLaneResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "data"
  )

  private val liveLaneAdapter: JsonAdapter<LiveLane> =
      moshi.adapter<LiveLane>(LiveLane::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<LiveLaneResponse>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LiveLaneResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LiveLaneResponse {
    var mask0 = -1
    var data_: LiveLane? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The nested adapter consumes the entire LiveLane object before the loop reads the next
          // key.
          data_ = liveLaneAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("data_",
              "data", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject needs every token of this object consumed, which the skip branch ensures for
    // unknown keys.
    reader.endObject()

    if (mask0 == -2) {
      return LiveLaneResponse(
        data = data_ as LiveLane
      )
    }

    // Example: {} leaves the mask at -1, so this constructor gets null with bit 0 set and
    // substitutes LiveLane(); the constructor found is stored in constructorRef.
    val localConstructor: Constructor<LiveLaneResponse> = this.constructorRef ?:
        LiveLaneResponse::class.java.getDeclaredConstructor(
            LiveLane::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(
        data_,
        mask0,
        null
    )
  }

  /**
   * A null value throws; callers who need null output wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: LiveLaneResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    liveLaneAdapter.toJson(writer, value_.data)

    writer.endObject()
  }
}
