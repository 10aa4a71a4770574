/*
 * Reads and writes LiveLane as a JSON object whose "matches" array is handled by Moshi's adapter
 * for List<Match>. fromJson uses a bit mask to track whether "matches" appeared. If it did not,
 * the object is built through a cached reflective constructor, so the declared empty-list default
 * applies. toJson always writes the key, even when the list is empty.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Match
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
  "UnusedImport",
  "RemoveRedundantQualifierName"
)
class LiveLaneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveLane>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "matches"
  )

  /**
   * Types.newParameterizedType keeps Match as the element type; a raw List adapter would not
   * decode elements as Match.
   */
  private val listOfMatchAdapter: JsonAdapter<List<Match>> =
      moshi.adapter<List<Match>>(Types.newParameterizedType(List::class.java, Match::class.java),
      emptySet(), "matches")

  @Volatile
  private var constructorRef: Constructor<LiveLane>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("LiveLane").append(')')
  }

  override fun fromJson(reader: JsonReader): LiveLane {
    var mask0 = -1
    var matches_: List<Match>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for matches throws instead of becoming an empty list.
          matches_ = listOfMatchAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("matches",
              "matches", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, nested arrays and objects included, so the
          // reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // -2 means bit 0 was cleared because matches was read, so the cast cannot see null.
    if (mask0 == -2) {
      return LiveLane(
        matches = matches_ as List<Match>
      )
    }

    // Reached only when matches was absent: mask -1 has bit 0 set, so the constructor swaps the
    // null argument for emptyList(). The lookup result is kept for later calls.
    val localConstructor: Constructor<LiveLane> = this.constructorRef ?:
        LiveLane::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(
        matches_,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveLane?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("matches")
    listOfMatchAdapter.toJson(writer, value_.matches)

    writer.endObject()
  }
}
