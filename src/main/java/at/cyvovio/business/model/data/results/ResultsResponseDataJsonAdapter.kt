/*
 * Converts between JSON objects and ResultsResponseData using Moshi. The field adapters are
 * resolved once from the Moshi instance and then shared by fromJson and toJson. fromJson accepts
 * keys in any order and records the ones it sees in a bitmask. If every key was seen, it calls the
 * primary constructor. Otherwise it calls the Kotlin defaults constructor through a reflective
 * handle that is cached after first use.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/* ktlint-disable */
class ResultsResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResultsResponseData>() {
    /**
     * The position of each name is the index that selectName returns in fromJson, so this order
     * must match the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    "sports",
    "tournaments",
    "errors",
    "live_count")

    private val mapOfStringSportInfoAdapter: JsonAdapter<Map<String, SportInfo>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            SportInfo::class.java), emptySet(), "sports")

    private val listOfTournamentInfoAdapter: JsonAdapter<List<TournamentInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TournamentInfo::class.java),
        emptySet(), "tournaments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "errors")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
    "liveCount")

    /**
     * Looked up on the first partial object only. It is volatile so that other threads see the
     * handle once it is set, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ResultsResponseData>? = null

    public override fun fromJson(reader: JsonReader): ResultsResponseData {
      var sports: Map<String, SportInfo>? = null
      var tournaments: List<TournamentInfo>? = null
      var errors: String? = null
      var liveCount: Int? = 0
      // Starts with all bits set, and reading a key clears its bit (sports is bit 0, tournaments
      // 1, errors 2, live_count 3). A bit still set afterwards marks a property that takes its
      // default.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
                      // Unknown name, skip it.
                      reader.skipName()
                      reader.skipValue()
                    }
          0 -> {
            // An explicit JSON null throws a JsonDataException instead of falling back to the
            // default. A repeated key overwrites the earlier value and clears the same bit again.
            sports = mapOfStringSportInfoAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("sports", "sports", reader)
            // $mask is inverted
            mask = mask and 0xfffffffe.toInt()
          }
          1 -> {
            tournaments = listOfTournamentInfoAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("tournaments", "tournaments", reader)
            // $mask is inverted
            mask = mask and 0xfffffffd.toInt()
          }
          2 -> {
            errors = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("errors", "errors", reader)
            // $mask is inverted
            mask = mask and 0xfffffffb.toInt()
          }
          3 -> {
            liveCount = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("liveCount", "live_count", reader)
            // $mask is inverted
            mask = mask and 0xfffffff7.toInt()
          }
        }
      }
      reader.endObject()
      // This value is -1 with the low four bits cleared, meaning every key was present, so every
      // local was assigned and these casts hold.
      if (mask == 0xfffffff0.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
             return ResultsResponseData(
	    sports = sports as Map<String, SportInfo>,
	    tournaments = tournaments as List<TournamentInfo>,
	    errors = errors as String,
	    liveCount = liveCount!!)
      } else {
        // Reflectively invoke the synthetic defaults constructor
           @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ResultsResponseData> =
            this.constructorRef ?:
            ResultsResponseData::class.java.getDeclaredConstructor(Map::class.java,
            List::class.java, String::class.java, Int::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it; }
      // The mask tells the defaults constructor which null arguments to replace. For example, JSON
      // with only sports and live_count leaves the mask at 0xfffffff6, so tournaments and errors
      // get their declared defaults.
      return localConstructor.newInstance(
	    sports,
	    tournaments,
	    errors,
	    liveCount,
	    mask,
	    /* DefaultConstructorMarker */ null)
      }
    }

    /**
     * Writes all four keys in this fixed order, defaults included, so reading the output back
     * takes the direct-constructor branch.
     */
    public override fun toJson(writer: JsonWriter, value: ResultsResponseData?): Unit {
  if (value == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  writer.beginObject()
      writer.name("sports")
      mapOfStringSportInfoAdapter.toJson(writer, value.sports)
      writer.name("tournaments")
      listOfTournamentInfoAdapter.toJson(writer, value.tournaments)
      writer.name("errors")
      stringAdapter.toJson(writer, value.errors)
      writer.name("live_count")
      intAdapter.toJson(writer, value.liveCount)
      writer.endObject()
    }

    /**
     * The capacity of 41 is the exact length of the text: 21 for the prefix, 19 for the class name
     * and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ResultsResponseData").append(')')
    }
}
