/*
 * Reads and writes NewsDetailResponse JSON objects, handing the single "data" value to the
 * NewsDetail adapter obtained from the same Moshi instance. fromJson tracks in one mask bit
 * whether "data" appeared. It then either calls the constructor directly or uses a cached defaults
 * constructor so that the property's default applies.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewsDetailResponse>() {

    @Volatile
    private var constructorRef: Constructor<NewsDetailResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val newsDetailAdapter: JsonAdapter<NewsDetail> = moshi.adapter(NewsDetail::class.java, emptySet(), "data")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NewsDetailResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsDetailResponse? {
        var data_: NewsDetail? = null
        // A set bit marks a property that was absent and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under "data" is rejected, and the error reports the property as
                    // data_ and the key as data.
                    data_ = newsDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffffe only when bit 0 was cleared, that is when "data" appeared; otherwise
        // mask0 stays -1 and data_ stays null.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return NewsDetailResponse(
                data = data_!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = (this.constructorRef ?: NewsDetailResponse::class.java.getDeclaredConstructor(
                NewsDetail::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
            // With mask0 at -1 the constructor ignores the null data_ and uses the default
            // NewsDetail(), whose own defaults apply.
            return localConstructor.newInstance(
                data_,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes the "data" key, delegating the nested object to the NewsDetail adapter.
     */
    override fun toJson(writer: JsonWriter, value_: NewsDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        newsDetailAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
