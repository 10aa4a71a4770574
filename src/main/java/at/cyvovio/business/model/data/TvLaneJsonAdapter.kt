/*
 * Converts TvLane objects to and from JSON objects that hold a sections list and a filters list.
 * Element handling goes to list adapters that Moshi builds for TvSection and TvFilter, so each
 * filter passes through whatever TvFilter adapter Moshi resolves. fromJson tracks which keys
 * appeared in a two-bit mask. When a key is missing it uses Kotlin's defaults constructor, so the
 * missing list becomes empty.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TvLaneJsonAdapter(moshi: Moshi) : JsonAdapter<TvLane>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sections", "filters")

    private val listOfTvSectionAdapter: JsonAdapter<List<TvSection>> =
        moshi.adapter<List<TvSection>>(Types.newParameterizedType(List::class.java,
            TvSection::class.java), emptySet(), "sections")

    private val listOfTvFilterAdapter: JsonAdapter<List<TvFilter>> =
        moshi.adapter<List<TvFilter>>(Types.newParameterizedType(List::class.java,
            TvFilter::class.java), emptySet(), "filters")

    @Volatile private var constructorRef: Constructor<TvLane>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("TvLane").append(')') }

    override fun fromJson(reader: JsonReader): TvLane {
        var sections: List<TvSection>? = null
        var filters: List<TvFilter>? = null
        // Bit 0 stands for sections and bit 1 for filters, and a bit still set after reading means
        // that key was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A list that is present but null throws rather than defaulting to empty.
                    sections = listOfTvSectionAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sections", "sections", reader)
                    mask = mask and (0xfffffffe).toInt()
                }
                1 -> {
                    filters = listOfTvFilterAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("filters", "filters", reader)
                    mask = mask and (0xfffffffd).toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. Example: {"filters": []} leaves the mask at
        // 0xfffffffe, so the reflective branch runs and sections takes its empty-list default.
        if (mask == (0xfffffffc).toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TvLane(
                sections = sections!!,
                filters = filters!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
            TvLane::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // sections or filters is still null here when its key was absent, and the set mask bit
            // makes the constructor use the default instead.
            return localConstructor.newInstance(sections, filters, mask, null)
        }
    }

    /**
     * Both lists are always written, even when they are empty.
     */
    override fun toJson(writer: JsonWriter, value_: TvLane?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sections")
        listOfTvSectionAdapter.toJson(writer, value_.sections)
        writer.name("filters")
        listOfTvFilterAdapter.toJson(writer, value_.filters)
        writer.endObject()
    }
}
