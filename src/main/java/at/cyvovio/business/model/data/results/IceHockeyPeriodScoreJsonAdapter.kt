/*
 * Converts IceHockeyPeriodScore to and from a JSON object keyed full, 1, 2, 3, ot and so, passing
 * every value through one shared String adapter. fromJson records in a bit mask which keys it has
 * read. When all six were read, it calls the constructor directly. Otherwise it reflectively calls
 * the Kotlin defaults constructor, so missing fields take their declared empty defaults. toJson
 * writes all six keys in a fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IceHockeyPeriodScoreJsonAdapter(moshi: Moshi) : JsonAdapter<IceHockeyPeriodScore>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the branches
   * in fromJson, from 0 for full to 5 for so.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("full",
      "1", "2", "3", "ot", "so")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "full")

  @Volatile
  private var constructorRef: Constructor<IceHockeyPeriodScore>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("IceHockeyPeriodScore").append(')') }

  override fun fromJson(reader: JsonReader): IceHockeyPeriodScore {
      var full: String? = null
      var first: String? = null
      var second: String? = null
      var third: String? = null
      var overtime: String? = null
      var shutouts: String? = null
      // Each set bit marks a parameter not yet read, and -1 starts with every bit set.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Keys that are not in options are skipped together with their values, so extra
                  // JSON fields do no harm.
                  reader.skipValue()
              }
      0 -> {
        // An explicit JSON null throws instead of falling back to the default.
        full = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("full", "full", reader)
        // This clears bit 0; for example, if only full and 1 arrive, mask0 ends as 0xfffffffc.
        mask0 = mask0 and (0xfffffffe).toInt()
      }
      1 -> {
        first = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first", "1", reader)
        mask0 = mask0 and (0xfffffffd).toInt()
      }
      2 -> {
        second = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("second", "2", reader)
        mask0 = mask0 and (0xfffffffb).toInt()
      }
      3 -> {
        third = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("third", "3", reader)
        mask0 = mask0 and (0xfffffff7).toInt()
      }
      4 -> {
        overtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overtime", "ot",
                            reader)
        mask0 = mask0 and (0xffffffef).toInt()
      }
      5 -> {
        shutouts = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shutouts", "so",
                            reader)
        mask0 = mask0 and (0xffffffdf).toInt()
      }
    }
  }
  reader.endObject()
  // 0xffffffc0 means the low six bits are clear, so every field was read and none of the !! calls
  // can fail.
  if (mask0 == 0xffffffc0.toInt()) {
    // All parameters with defaults are set, invoke the constructor directly
    return IceHockeyPeriodScore(
        full!!,
        first!!,
        second!!,
        third!!,
        overtime!!,
        shutouts!!)
  } else {
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        IceHockeyPeriodScore::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // Set bits in mask0 tell the defaults constructor which parameters to replace with their
    // defaults, so the null locals in those slots are not used.
    return localConstructor.newInstance(
        full,
        first,
        second,
        third,
        overtime,
        shutouts,
        mask0,
        /*DefaultConstructorMarker*/null)
  }
}

override fun toJson(writer: JsonWriter, value_: IceHockeyPeriodScore?) {
  if (value_ == null) {
    // Null values are rejected here, and callers must wrap the adapter with nullSafe() to write
    // null.
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  // Every key is written, even empty strings, so the output always carries all six fields.
  writer.beginObject()
  writer.name("full")
  stringAdapter.toJson(writer, value_.full)
  writer.name("1")
  stringAdapter.toJson(writer, value_.first)
  writer.name("2")
  stringAdapter.toJson(writer, value_.second)
  writer.name("3")
  stringAdapter.toJson(writer, value_.third)
  writer.name("ot")
  stringAdapter.toJson(writer, value_.overtime)
  writer.name("so")
  stringAdapter.toJson(writer, value_.shutouts)
  writer.endObject()
}
}
