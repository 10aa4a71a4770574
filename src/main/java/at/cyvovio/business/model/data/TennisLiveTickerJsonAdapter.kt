/*
 * Converts TennisLiveTicker to and from a JSON object with the keys id, title, time, type and
 * sets, and hands each value to an adapter obtained from Moshi once at construction. Reading
 * records in a bitmask which keys appeared. When all five did, the primary constructor is called.
 * Otherwise the Kotlin default-argument constructor is found by reflection, cached in
 * constructorRef and given the mask, so missing fields take their declared defaults. Writing
 * always emits all five keys in a fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class TennisLiveTickerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TennisLiveTicker>() {
  /**
   * The index of each name here is the branch number that selectName returns in fromJson, so a
   * change of order must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title",
      "time",
      "type",
      "sets")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val offsetDateTimeAdapter: JsonAdapter<java.time.OffsetDateTime> =
      moshi.adapter<java.time.OffsetDateTime>(java.time.OffsetDateTime::class.java, emptySet(),
      "time")

  private val listOfTennisSetAdapter: JsonAdapter<List<TennisSet>> =
      moshi.adapter<List<TennisSet>>(Types.newParameterizedType(List::class.java,
      TennisSet::class.java), emptySet(), "sets")

  @Volatile
  private var constructorRef: Constructor<TennisLiveTicker>? = null

  override fun toString(): String =
      buildString(38) {
          append("GeneratedJsonAdapter(").append("TennisLiveTicker").append(')')
      }

  override fun fromJson(reader: JsonReader): TennisLiveTicker {
    // Starts with every bit set; bits 0 to 4 are cleared as id, title, time, type and sets are
    // read, and a bit still set tells the default constructor to use that field's default.
    var mask0 = -1
    var id: Long? = 0
    var title: String? = null
    var time: java.time.OffsetDateTime? = null
    var type: String? = null
    var sets: List<TennisSet>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (0x1.inv())
        }
        1 -> {
          // title
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and (0x2.inv())
        }
        2 -> {
          // time
          time = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
              reader)
          mask0 = mask0 and (0x4.inv())
        }
        3 -> {
          // type
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and (0x8.inv())
        }
        4 -> {
          // sets
          sets = listOfTennisSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sets",
              "sets", reader)
          mask0 = mask0 and (0x10.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Five cleared low bits give 0xffffffe0. With only id and title present the mask is
    // 0xfffffffc, so the bits for time, type and sets stay set and the reflective path fills in
    // their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters were set, invoke the constructor directly.
      return TennisLiveTicker(id!!, title!!, time!!, type!!, sets!!)
    } else {
      // The lookup matches the synthetic signature, which takes the five fields, an int mask and
      // the marker; the marker is passed as null below.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TennisLiveTicker> = this.constructorRef ?:
          TennisLiveTicker::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, java.time.OffsetDateTime::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          title,
          time,
          type,
          sets,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TennisLiveTicker?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, each through the adapter used to
    // read it.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("time")
    offsetDateTimeAdapter.toJson(writer, value_.time)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("sets")
    listOfTennisSetAdapter.toJson(writer, value_.sets)
    writer.endObject()
  }
}
