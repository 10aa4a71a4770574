/*
 * Converts Undefined values to and from JSON objects with the keys id, match_type and status,
 * handing each value to its own adapter obtained from Moshi. Reading walks the object and records
 * in a bitmask which keys appeared. When all three appeared it builds Undefined directly;
 * otherwise it calls a reflective constructor that also takes the mask. Writing always emits all
 * three keys in a fixed order.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.StringId
import at.cyvovio.business.model.data.MatchStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UndefinedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Undefined>() {
  /**
   * Index order here matches the when branches in fromJson: 0 is id, 1 is match_type, 2 is status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "match_type", "status")

  private val stringAtStringIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(StringId()), "id")

  private val matchTypeAdapter: JsonAdapter<MatchType> =
      moshi.adapter(MatchType::class.java, emptySet(), "matchType")

  private val matchStatusAdapter: JsonAdapter<MatchStatus> =
      moshi.adapter(MatchStatus::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<Undefined>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Undefined").append(')')
    }

  override fun fromJson(reader: JsonReader): Undefined {
    var id_: String? = null
    var matchType_: MatchType? = null
    var status_: MatchStatus? = null
    // Starts with every bit set, and each key read clears its own bit, so any of bits 0 to 2 still
    // set marks a missing field.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id_ = stringAtStringIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          matchType_ = matchTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchType",
              "match_type", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          status_ = matchStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 0, 1 and 2 have all been cleared; for example, a missing status leaves
    // 0xfffffffc and falls through to the constructor path.
    if (mask0 == 0xfffffff8.toInt()) {
      return Undefined(
        id = id_ as String,
        matchType = matchType_ as MatchType,
        status = status_ as MatchStatus
      )
    }
    // The reflective lookup runs only while the cached reference is null and stores its result for
    // later calls.
    val localConstructor: Constructor<Undefined> = this.constructorRef ?:
        Undefined::class.java.getDeclaredConstructor(String::class.java, MatchType::class.java,
        MatchStatus::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Absent fields go in as null alongside the mask, so that constructor can tell which arguments
    // were never read; the final null fills the marker parameter.
    return localConstructor.newInstance(
      id_,
      matchType_,
      status_,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Undefined?) {
    // A null value is rejected here, so callers with nullable values must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAtStringIdAdapter.toJson(writer, value_.id)
    writer.name("match_type")
    matchTypeAdapter.toJson(writer, value_.matchType)
    writer.name("status")
    matchStatusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
