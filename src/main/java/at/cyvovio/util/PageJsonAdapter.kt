/*
 * Reads and writes Page objects as JSON with the fields "data", "hasMorePages" and "currentPage",
 * where the list elements have the single type argument given at construction. The constructor
 * builds one delegate adapter per field; the list adapter is parameterized with that element type.
 * fromJson collects the three values and records in a bit mask which of them appeared. When all
 * three appear it calls Page directly; otherwise it calls Page's synthetic default-argument
 * constructor by reflection and caches that constructor. toJson always writes all three fields in
 * the same order.
 */
package at.cyvovio.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST", "RedundantExplicitType", "LocalVariableName")
class PageJsonAdapter<Item>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<Page<Item>>() {

    init {
        // Exactly one Type must be passed because Page has one type parameter and only types[0] is
        // used.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [Item], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "hasMorePages",
        "currentPage")

    private val dataAdapter: JsonAdapter<List<Item>?> = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), kotlin.collections.emptySet(), "data")

    private val hasMorePagesAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, kotlin.collections.emptySet(), "hasMorePages")

    private val currentPageAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, kotlin.collections.emptySet(), "currentPage")

    /**
     * Volatile so that another thread sees the cached constructor once it is set; if two threads
     * race, each just looks it up and the result is the same.
     */
    @Volatile
    private var constructorRef: Constructor<Page<Item>>? = null

    override fun fromJson(reader: JsonReader): Page<Item> {
        var data: List<Item>? = null
        var hasMorePages: Boolean? = null
        var currentPage: Int? = null
        // Starts at -1 so every bit is set; reading a field clears its bit (bit 0 data, bit 1
        // hasMorePages, bit 2 currentPage), and a set bit later means "use Page's default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the name in options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    // data
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // hasMorePages
                    hasMorePages = hasMorePagesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // currentPage
                    currentPage = currentPageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three bits cleared leaves 0xfffffff8; for example, JSON with only "data" leaves
        // 0xfffffffe and takes the reflective path so hasMorePages and currentPage get their
        // defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            Page(
                data = data,
                hasMorePages = hasMorePages,
                currentPage = currentPage
            )
        } else {
            // The lookup matches the Kotlin default-argument constructor: the three field types,
            // an Int mask and the marker type.
            val localConstructor: Constructor<Page<Item>> = this.constructorRef ?:
                (Page::class.java.getDeclaredConstructor(List::class.java,
                    Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Page<Item>>).also { this.constructorRef = it }
            // The mask tells that constructor which arguments to replace with defaults; the
            // trailing marker argument is passed as null.
            localConstructor.newInstance(
                data,
                hasMorePages,
                currentPage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Page<Item>?) {
        // Null Page values are rejected here, so callers must use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("hasMorePages")
        hasMorePagesAdapter.toJson(writer, value_.hasMorePages)
        writer.name("currentPage")
        currentPageAdapter.toJson(writer, value_.currentPage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Page)"
}
