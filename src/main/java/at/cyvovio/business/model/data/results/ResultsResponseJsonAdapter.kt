/*
 * Converts between JSON objects with date and data keys and ResultsResponse using Moshi, passing
 * the nested object to the ResultsResponseData adapter from the same Moshi instance. fromJson
 * tracks the keys it sees in a bitmask. When both keys appear it calls the primary constructor;
 * otherwise it uses the cached reflective defaults constructor. toJson always writes both keys.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/* ktlint-disable */
class ResultsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResultsResponse>() {
    /**
     * Index 0 is date and index 1 is data, matching the when branches and mask bits 0 and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    "date",
    "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "date")

    private val resultsResponseDataAdapter: JsonAdapter<ResultsResponseData> =
        moshi.adapter(ResultsResponseData::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ResultsResponse>? = null

    public override fun fromJson(reader: JsonReader): ResultsResponse {
      var date: String? = null
      var data: ResultsResponseData? = null
      // All bits are set at the start, and a bit still set after the loop marks a key that never
      // appeared.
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
            date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
                reader)
            // $mask is inverted
            mask = mask and 0xfffffffe.toInt()
          }
          1 -> {
            // A null value is rejected here too, and the message gives the property name data_
            // alongside the JSON name data.
            data = resultsResponseDataAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("data_", "data", reader)
            // $mask is inverted
            mask = mask and 0xfffffffd.toInt()
          }
        }
      }
      reader.endObject()
      // Both low bits cleared means both keys were read. If only date is present, the mask stays
      // at 0xfffffffd and the else branch runs, so the constructor supplies the default for data.
      if (mask == 0xfffffffc.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
             return ResultsResponse(
	    date = date as String,
	    data = data as ResultsResponseData)
      } else {
        // Reflectively invoke the synthetic defaults constructor
           @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ResultsResponse> =
            this.constructorRef ?:
            ResultsResponse::class.java.getDeclaredConstructor(String::class.java,
            ResultsResponseData::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it; }
      // The mask is passed so that the defaults constructor knows which of the null arguments to
      // replace.
      return localConstructor.newInstance(
	    date,
	    data,
	    mask,
	    /* DefaultConstructorMarker */ null)
      }
    }

    /**
     * A null value throws, so callers that need null output must wrap the adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: ResultsResponse?): Unit {
  if (value == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  writer.beginObject()
      writer.name("date")
      stringAdapter.toJson(writer, value.date)
      writer.name("data")
      resultsResponseDataAdapter.toJson(writer, value.data)
      writer.endObject()
    }

    /**
     * The capacity of 37 equals the text's length: 21 + 15 + 1.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ResultsResponse").append(')')
    }
}
