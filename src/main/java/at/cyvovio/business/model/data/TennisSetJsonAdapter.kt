/*
 * Reads and writes a TennisSet as a JSON object with the keys id, type, time, period_name and
 * games, handing each field to a Moshi adapter fetched once at construction. fromJson clears one
 * bit in a mask per key it finds. When all five keys are present, it builds the set with the plain
 * constructor; otherwise it uses a reflected defaults constructor, so TennisSet's own default
 * values fill the gaps. toJson always writes all five keys in one fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class TennisSetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TennisSet>() {
  /**
   * The index of each name here is the branch number that selectName returns in fromJson, so the
   * order must stay in step with branches 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "time", "period_name",
      "games")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "time")

  private val listOfTennisGameAdapter: JsonAdapter<List<TennisGame>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TennisGame::class.java), emptySet(),
      "games")

  /**
   * Looked up lazily the first time an object lacks a key and reused after that; a race between
   * threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TennisSet>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TennisSet").append(')')
  }

  override fun fromJson(reader: JsonReader): TennisSet {
    var id: Long? = 0L
    reader.beginObject()
    var type: String? = null
    var time: OffsetDateTime? = null
    var periodName: String? = null
    var games: List<TennisGame>? = null
    // Starts as all ones, and each key found clears its own bit, from bit 0 for id to bit 4 for
    // games; for example, reading only id and games leaves 0xffffffee.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws here instead of falling back to the default.
            id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
            time = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                reader)
            mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
            periodName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periodName",
                "period_name", reader)
            mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
            games = listOfTennisGameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("games",
                "games", reader)
            mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when the low five bits are all cleared, meaning every key appeared.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters present
      return TennisSet(
          id = id!!,
          type = type!!,
          time = time!!,
          periodName = periodName!!,
          games = games!!
      )
    } else {
      @Suppress("UNCHECKED_CAST") // Reflection to the rescue!
      val localConstructor: Constructor<TennisSet> = this.constructorRef ?:
          TennisSet::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, OffsetDateTime::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Set bits in mask tell the constructor which arguments to replace with defaults, and the
      // final null fills the marker parameter.
      return localConstructor.newInstance(id, type, time, periodName, games, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TennisSet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("time")
    offsetDateTimeAdapter.toJson(writer, value_.time)
    writer.name("period_name")
    stringAdapter.toJson(writer, value_.periodName)
    writer.name("games")
    listOfTennisGameAdapter.toJson(writer, value_.games)
    writer.endObject()
  }
}
