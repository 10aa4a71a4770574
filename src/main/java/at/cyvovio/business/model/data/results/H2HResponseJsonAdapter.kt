/*
 * Converts H2HResponse objects to and from JSON with Moshi, reading the teams and matches arrays
 * through list adapters built once per adapter instance. fromJson records which keys appeared in a
 * bit mask. It calls the primary constructor only when both keys appeared, and otherwise the
 * synthetic constructor, which applies the class's emptyList() defaults.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class H2HResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<H2HResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("teams", "matches")

  private val listOfTeamAdapter: JsonAdapter<List<Team>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Team::class.java), emptySet(),
      "teams")

  private val listOfH2HMatchAdapter: JsonAdapter<List<H2HMatch>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, H2HMatch::class.java), emptySet(),
      "matches")


  @Volatile
  private var constructorRef: Constructor<H2HResponse>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("H2HResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): H2HResponse {
    reader.beginObject()
    var teams: List<Team>? = null
    var matches: List<H2HMatch>? = null
    // Bit 0 stands for teams and bit 1 for matches; a bit still set after the loop marks a missing
    // key.
    var bitCache = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // An explicit JSON null for either list is rejected, not turned into the empty-list
          // default.
          teams = listOfTeamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teams", "teams", reader)
          bitCache = bitCache and (1.inv())
        }

        1 -> {
          matches = listOfH2HMatchAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("matches", "matches", reader)
          bitCache = bitCache and (2.inv())
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared. For {"teams": []} alone the mask is -2, so the synthetic
    // constructor sees bit 1 set and fills matches with emptyList().
    return if (bitCache == -4) {
      H2HResponse(
          teams = teams!!,
          matches = matches!!
      )
    } else {
      // The reflective lookup happens on the first object with a missing key, and the result is
      // then reused from constructorRef.
      val localConstructor: Constructor<H2HResponse> = this.constructorRef ?:
          H2HResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          teams,
          matches,
          bitCache,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: H2HResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teams")
    listOfTeamAdapter.toJson(writer, value_.teams)
    writer.name("matches")
    listOfH2HMatchAdapter.toJson(writer, value_.matches)
    writer.endObject()
  }
}
