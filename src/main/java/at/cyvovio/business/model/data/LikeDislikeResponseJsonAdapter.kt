/*
 * Converts LikeDislikeResponse to and from a JSON object with one "data" key, and hands the nested
 * value to Moshi's adapter for LikeDislike. Reading walks the object once and uses a bit mask to
 * record whether "data" arrived. It then calls the constructor directly, or falls back to a
 * constructor found by reflection that takes the mask. That constructor is cached in a field
 * shared across calls.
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
class LikeDislikeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LikeDislikeResponse>() {
  /**
   * selectName returns 0 for the key "data" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "data"
  )

  private val likeDislikeAdapter: JsonAdapter<LikeDislike> =
      moshi.adapter<LikeDislike>(LikeDislike::class.java, emptySet(), "data")

  /**
   * Volatile, so a constructor cached by one thread is seen by others; before that, several
   * threads may each repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LikeDislikeResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LikeDislikeResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): LikeDislikeResponse {
    // Bit 0 starts set, meaning "data" has not been read yet.
    var mask0 = -1
    var data_: LikeDislike? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for data throws here; it does not fall back to a default.
          data_ = likeDislikeAdapter.fromJson(reader)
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
    reader.endObject()

    // Example: a body containing "data" clears bit 0 (-1 becomes -2) and takes this direct path; a
    // body without it leaves -1 and goes through the constructor below.
    if (mask0 == -2) {
      return LikeDislikeResponse(
        data = data_ as LikeDislike
      )
    }

    val localConstructor: Constructor<LikeDislikeResponse> = this.constructorRef ?:
        LikeDislikeResponse::class.java.getDeclaredConstructor(
            LikeDislike::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(
        data_,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LikeDislikeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    likeDislikeAdapter.toJson(writer, value_.data)

    writer.endObject()
  }
}
