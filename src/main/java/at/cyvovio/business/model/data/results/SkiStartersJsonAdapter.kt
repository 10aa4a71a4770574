/*
 * Reads and writes SkiStarters as a JSON object with optional "first", "second" and "third"
 * runners, each parsed by the SkiRunner adapter from the given Moshi. Any key may be absent or
 * null. An absent key leaves its mask0 bit set and goes through the cached default-argument
 * constructor, which yields null just as an explicit null would.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkiStartersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SkiStarters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("first", "second", "third")

  private val nullableSkiRunnerAdapter: JsonAdapter<SkiRunner?> =
      moshi.adapter(SkiRunner::class.java, emptySet(), "first")

  @Volatile
  private var constructorRef: Constructor<SkiStarters>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SkiStarters").append(')')
    }

  override fun fromJson(reader: JsonReader): SkiStarters {
    var first_: SkiRunner? = null
    var second_: SkiRunner? = null
    var third_: SkiRunner? = null
    // Bits 0, 1 and 2 stand for first, second and third.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is stored as is and still marks the key as seen.
          first_ = nullableSkiRunnerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          second_ = nullableSkiRunnerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          third_ = nullableSkiRunnerAdapter.fromJson(reader)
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
    // 0xfffffff8 is -1 with bits 0 to 2 cleared.
    if (mask0 == 0xfffffff8.toInt()) {
      return SkiStarters(
        first = first_,
        second = second_,
        third = third_
      )
    }
    // An object holding only "first" clears bit 0 alone (mask0 0xfffffffe), so second and third
    // come from their null defaults; the lookup is cached in constructorRef.
    val localConstructor: Constructor<SkiStarters> = this.constructorRef ?:
        SkiStarters::class.java.getDeclaredConstructor(SkiRunner::class.java, SkiRunner::class.java, SkiRunner::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      first_,
      second_,
      third_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SkiStarters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each place goes through the nullable adapter, so a null place is written as a null value,
    // subject to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("first")
    nullableSkiRunnerAdapter.toJson(writer, value_.first)
    writer.name("second")
    nullableSkiRunnerAdapter.toJson(writer, value_.second)
    writer.name("third")
    nullableSkiRunnerAdapter.toJson(writer, value_.third)
    writer.endObject()
  }
}
