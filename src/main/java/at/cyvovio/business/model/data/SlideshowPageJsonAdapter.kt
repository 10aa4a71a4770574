/*
 * Converts SlideshowPage to and from a JSON object, passing every value through one shared
 * nullable String adapter. fromJson matches keys by index, skips unknown ones and records in a
 * bitmask which properties appeared. Pages with all five keys use the primary constructor; the
 * rest go through a reflected, cached defaults constructor.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi codegen JSON adapter for [SlideshowPage].
 */
class SlideshowPageJsonAdapter(moshi: Moshi) : JsonAdapter<SlideshowPage>() {

    /**
     * The order of these keys fixes the indices that selectName returns, and the when branches and
     * mask bits in fromJson depend on those indices.
     */
    private val options = JsonReader.Options.of("html", "text", "image", "title", "imageCopyright")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "html")

    @Volatile
    private var constructorRef: Constructor<SlideshowPage>? = null

    override fun fromJson(reader: JsonReader): SlideshowPage {
        reader.beginObject()
        var html: String? = null
        var text: String? = null
        var image: String? = null
        var title: String? = null
        var imageCopyright: String? = null
        // Starts with every bit set; each key that is read clears its own bit, so a low bit still
        // set afterwards marks an absent property. A key given an explicit JSON null still clears
        // its bit.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { html = nullableStringAdapter.fromJson(reader); mask = mask and 0x1.inv() }
                1 -> { text = nullableStringAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                2 -> { image = nullableStringAdapter.fromJson(reader); mask = mask and 0x4.inv() }
                3 -> { title = nullableStringAdapter.fromJson(reader); mask = mask and 0x8.inv() }
                4 -> { imageCopyright = nullableStringAdapter.fromJson(reader); mask = mask and 0x10.inv() }
            }
        }
        reader.endObject()

        // All five properties were present in the JSON
        if (mask == -32) {
            // -32 has exactly the low five bits clear. For example, seeing only html and title
            // gives -1 & ~0x1 & ~0x8 = -10, which falls through to the defaults constructor.
            return SlideshowPage(html, text, image, title, imageCopyright)
        }

        // Looked up on first need; concurrent first calls may each resolve it, and the volatile
        // field publishes the stored one.
        val ctor = constructorRef ?: run {
            val created = SlideshowPage::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = created
            created
        }
        // Set mask bits make the constructor use declared defaults for those parameters; the
        // trailing null fills the marker parameter.
        return ctor.newInstance(html, text, image, title, imageCopyright, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SlideshowPage?) {
        // A null page is rejected here, so nullable output needs a nullSafe() wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("html");           nullableStringAdapter.toJson(writer, value_.html)
        writer.name("text");           nullableStringAdapter.toJson(writer, value_.text)
        writer.name("image");          nullableStringAdapter.toJson(writer, value_.image)
        writer.name("title");          nullableStringAdapter.toJson(writer, value_.title)
        writer.name("imageCopyright"); nullableStringAdapter.toJson(writer, value_.imageCopyright)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlideshowPage)"
}
