/*
 * Converts JSON objects to and from MotorsportDetailsResponse, with the JSON key "info" mapped to
 * the details property. While reading, a bitmask records which constructor parameters were found.
 * If details was read, the plain constructor is called. Otherwise the defaults constructor is
 * looked up once by reflection, cached, and left to fill in defaults. Writing emits a single
 * "info" key holding the details.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MotorsportDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MotorsportDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("info")

  private val motorSportEventDetailsAdapter: JsonAdapter<MotorSportEventDetails> =
      moshi.adapter(MotorSportEventDetails::class.java, emptySet(), "details")

  @Volatile
  private var constructorRef: Constructor<MotorsportDetailsResponse>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(" + "MotorsportDetailsResponse" + ")"

  override fun fromJson(reader: JsonReader): MotorsportDetailsResponse {
    var details: MotorSportEventDetails? = null
    // A set bit means that parameter was not read, and bit 0 stands for details, so -1 means
    // nothing has been supplied yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          details = motorSportEventDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details", "info", reader)
          // Clearing bit 0 marks details as supplied: -1 and 0xfffffffe gives 0xfffffffe.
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
    // The mask equals this value only when details was read, so the non-null assertion below
    // cannot fail on this path.
    if (mask0 == 0xfffffffe.toInt()) {
      return MotorsportDetailsResponse(
          details = details!!
      )
    } else {
      // The defaults constructor takes the mask and a marker, and the class applies its own
      // default for each parameter whose bit is still set. The lookup is cached in a volatile
      // field, so later calls and other threads skip the reflection.
      val localConstructor = constructorRef
          ?: MotorsportDetailsResponse::class.java.getDeclaredConstructor(MotorSportEventDetails::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      return localConstructor.newInstance(
          details,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MotorsportDetailsResponse?) {
    // A null value is rejected here rather than written, so callers that need nulls must use the
    // nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("info")
    motorSportEventDetailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }
}
