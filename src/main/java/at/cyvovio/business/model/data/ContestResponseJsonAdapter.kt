/*
 * Converts ContestResponse to and from a JSON object whose only recognised key is "data",
 * delegating the list contents to Moshi's List<Contest> adapter. Reading skips other keys, and a
 * repeated "data" key keeps its last value. A read "data" goes straight to the primary
 * constructor, while an absent one goes through the default-mask constructor, looked up
 * reflectively once and cached, so the class supplies its own default. Writing always emits
 * "data", even for an empty list.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContestResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfContestAdapter: JsonAdapter<List<Contest>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Contest::class.java), emptySet(), "data")

    /**
     * Caches the reflective lookup; concurrent first calls only repeat the lookup, and volatile
     * publishes the stored reference to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ContestResponse>? = null

    override fun toString(): String =
        StringBuilder(37).append("GeneratedJsonAdapter(ContestResponse)").toString()

    override fun fromJson(reader: JsonReader): ContestResponse {
        reader.beginObject()
        var data: List<Contest>? = null
        // -1 means "data" was absent and its default must be applied, -2 means it was read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "data" throws here rather than falling back to the
                    // empty default.
                    data = listOfContestAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return ContestResponse(data as List<Contest>)
        }
        // Falls back to the synthetic default-arguments constructor
        val localConstructor = constructorRef
            ?: ContestResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Here data is still null and mask is -1, so the constructor ignores that argument and
        // substitutes emptyList().
        return localConstructor.newInstance(data, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ContestResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfContestAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
