/*
 * Converts PageableObjectDto to and from a JSON object with six keys. fromJson records each key it
 * sees as a cleared bit in a mask. It then picks the primary constructor or Kotlin's defaults
 * constructor, while toJson writes all six properties in a fixed order. Nested sort values go
 * through the SortObjectDto adapter that Moshi supplies. Every constructor default is null, so
 * both construction paths yield the same values for any input; the mask only decides which
 * constructor runs.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "ClassName",
    "DEPRECATION",
    "RedundantVisibilityModifier",
    "RemoveEmptyPrimaryConstructor",
    "UNCHECKED_CAST",
    "unused"
)
internal class PageableObjectDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PageableObjectDto>() {

    /**
     * Indexes 0 to 5 here are both the case numbers in fromJson and the mask bit positions, so the
     * order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offset",
            "sort",
            "paged",
            "pageNumber",
            "pageSize",
            "unpaged")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "offset")

    private val nullableSortObjectDtoAdapter: JsonAdapter<SortObjectDto?> = moshi.adapter(SortObjectDto::class.java,
            emptySet(), "sort")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "paged")

    /**
     * Serves both pageNumber and pageSize.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "pageNumber")

    /**
     * Cached after the first lookup by a call that misses a key; volatile so other threads see it,
     * and a race at worst looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<PageableObjectDto>? = null

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PageableObjectDto").append(')')
        }

    override fun fromJson(reader: JsonReader): PageableObjectDto {
        var offset: Long? = null
        var sort: SortObjectDto? = null
        var paged: Boolean? = null
        var pageNumber: Int? = null
        var pageSize: Int? = null
        var unpaged: Boolean? = null
        // Example: {"pageNumber":2,"pageSize":20} clears bits 3 and 4, leaving 0xffffffe7, which
        // fails the full-mask check and takes the defaults constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    offset = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sort = nullableSortObjectDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    paged = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A key holding JSON null still clears its bit, leaving the property null.
                    pageNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    pageSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    unpaged = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value has only the lowest six bits clear, one per key, so only an object containing
        // all six keys takes the direct path.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PageableObjectDto(
                offset = offset,
                sort = sort,
                paged = paged,
                pageNumber = pageNumber,
                pageSize = pageSize,
                unpaged = unpaged
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PageableObjectDto> = this.constructorRef ?:
                PageableObjectDto::class.java.getDeclaredConstructor(
                    java.lang.Long::class.java,
                    SortObjectDto::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Integer::class.java,
                    java.lang.Integer::class.java,
                    java.lang.Boolean::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Bits still set tell the defaults constructor to use the default for those arguments;
            // they are null here and the defaults are null, so the result equals a direct call.
            localConstructor.newInstance(
                offset,
                sort,
                paged,
                pageNumber,
                pageSize,
                unpaged,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PageableObjectDto?) {
        // Null is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; whether a null entry appears depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("offset")
        nullableLongAdapter.toJson(writer, value_.offset)
        writer.name("sort")
        nullableSortObjectDtoAdapter.toJson(writer, value_.sort)
        writer.name("paged")
        nullableBooleanAdapter.toJson(writer, value_.paged)
        writer.name("pageNumber")
        nullableIntAdapter.toJson(writer, value_.pageNumber)
        writer.name("pageSize")
        nullableIntAdapter.toJson(writer, value_.pageSize)
        writer.name("unpaged")
        nullableBooleanAdapter.toJson(writer, value_.unpaged)
        writer.endObject()
    }
}
