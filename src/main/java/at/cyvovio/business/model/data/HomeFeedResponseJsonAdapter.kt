/*
 * Converts HomeFeedResponse to and from a JSON object whose only recognised key, "data", is read
 * and written through the HomeFeed adapter obtained from the same Moshi instance. Bit 0 of a mask
 * records whether "data" was seen. If it was, the plain constructor is used; otherwise the cached
 * default-arguments constructor builds the response with its default HomeFeed.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeFeedResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<HomeFeedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val homeFeedAdapter: JsonAdapter<HomeFeed> = moshi.adapter(HomeFeed::class.java,
            emptySet(), "data")

    /**
     * Filled on the first read that lacks "data" and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<HomeFeedResponse>? = null


    override fun fromJson(reader: JsonReader): HomeFeedResponse {
        var data: HomeFeed? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for "data" throws rather than using the default.
                    data = homeFeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means only bit 0 was cleared, so "data" was read; a missing key leaves the
        // mask at -1, which selects the defaults path.
        return if (mask0 == 0xfffffffe.toInt()) {
            HomeFeedResponse(
                    data!!
            )
        } else {
            // Missing property: use the synthetic constructor that applies the default
            val localConstructor = constructorRef
                    ?: HomeFeedResponse::class.java.getDeclaredConstructor(HomeFeed::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                    data,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeFeedResponse?) {
        // Writing always emits the "data" key, even when it holds the default feed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        homeFeedAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HomeFeedResponse").append(')')
    }
}
