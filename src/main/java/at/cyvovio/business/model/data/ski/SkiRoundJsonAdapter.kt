/*
 * Converts SkiRound to and from a JSON object with "round" and "matches", the list going through
 * the List<SkiRoundMatch> adapter from the given Moshi. fromJson tracks the two keys in mask0 and
 * calls the constructor directly when both arrived. Otherwise the cached default-argument
 * constructor gives "" or an empty list for the missing one. toJson writes both keys.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkiRoundJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SkiRound>() {
  private val options: JsonReader.Options = JsonReader.Options.of("round", "matches")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "round")

  private val listOfSkiRoundMatchAdapter: JsonAdapter<List<SkiRoundMatch>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SkiRoundMatch::class.java), emptySet(), "matches")

  @Volatile
  private var constructorRef: Constructor<SkiRound>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("SkiRound").append(')')
    }

  override fun fromJson(reader: JsonReader): SkiRound {
    var round_: String? = null
    var matches_: List<SkiRoundMatch>? = null
    // Bit 0 is round, bit 1 matches; all bits set means nothing has been read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          round_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("round",
              "round", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // A null list throws rather than becoming empty.
          matches_ = listOfSkiRoundMatchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matches",
              "matches", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped name and value together so the loop stays on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc: bits 0 and 1 cleared, both keys present.
    if (mask0 == 0xfffffffc.toInt()) {
      return SkiRound(
        round = round_ as String,
        matches = matches_ as List<SkiRoundMatch>
      )
    }
    // Example: an object with only "round" leaves bit 1 set (mask0 0xfffffffe), so matches is
    // emptyList(); the constructor lookup is stored in constructorRef and reused.
    val localConstructor: Constructor<SkiRound> = this.constructorRef ?:
        SkiRound::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      round_,
      matches_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SkiRound?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("round")
    stringAdapter.toJson(writer, value_.round)
    writer.name("matches")
    listOfSkiRoundMatchAdapter.toJson(writer, value_.matches)
    writer.endObject()
  }
}
