/*
 * Converts MatchDetailsResponse to and from JSON with Moshi, handing the nested object to a
 * MatchDetails adapter from the supplied Moshi. Reading records in a bit mask whether "details"
 * appeared; if not, a reflectively found defaults constructor, cached after first use, supplies
 * the default.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MatchDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("details")

  private val matchDetailsAdapter: JsonAdapter<MatchDetails> =
      moshi.adapter(MatchDetails::class.java, emptySet(), "details")

  @Volatile
  private var constructorRef: Constructor<MatchDetailsResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MatchDetailsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): MatchDetailsResponse {
    var details: MatchDetails? = null
    // Starts with every bit set; clearing bit 0 records that details was read, so -1 after the
    // loop means it never appeared.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for details throws rather than falling back to the default.
          details = matchDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
              "details", reader)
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
    // Only -2 (-1 with bit 0 cleared) means details was read, so the non-null assertion below
    // holds.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MatchDetailsResponse(
          details = details!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        MatchDetailsResponse::class.java.getDeclaredConstructor(MatchDetails::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    // Bit 0 still set in mask0 tells this constructor to use the default for details.
    return localConstructor.newInstance(
        details,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MatchDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("details")
    matchDetailsAdapter.toJson(writer, value_.details)
    writer.endObject()
  }
}
