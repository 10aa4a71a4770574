/*
 * Converts SortFavoritesRequest to and from a JSON object that holds one string under
 * "priorities", and hands the string itself to the String adapter from Moshi.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ACCIDENTAL_OVERRIDE")
class SortFavoritesRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SortFavoritesRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("priorities")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "priorities")

    override fun toString(): String = "GeneratedJsonAdapter(SortFavoritesRequest)"

    /**
     * "priorities" is required. An explicit JSON null throws at once, and an absent key throws
     * once the object closes. Any other key is skipped along with its value, so
     * {"priorities":"a","x":1} gives a request holding "a".
     */
    override fun fromJson(reader: JsonReader): SortFavoritesRequest {
        var priorities: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> priorities = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priorities", "priorities", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return SortFavoritesRequest(
            priorities ?: throw Util.missingProperty("priorities", "priorities", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SortFavoritesRequest?) {
        // Null is refused here, so callers that need to write JSON null must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("priorities")
        stringAdapter.toJson(writer, value_.priorities)
        writer.endObject()
    }
}
