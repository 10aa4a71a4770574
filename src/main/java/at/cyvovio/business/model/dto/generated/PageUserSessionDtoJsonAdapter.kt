/*
 * Converts PageUserSessionDto to and from a JSON object with eleven keys, handing each value to a
 * Moshi adapter that the constructor looks up once. Reading accepts the keys in any order, stores
 * each recognized value and clears one bit of a mask for it. It then builds the object directly
 * when every key was seen, or through Kotlin's defaults constructor so that absent keys take their
 * declared defaults. Writing emits every property under its JSON name in a fixed order. The
 * defaults constructor is looked up on first need and cached in a volatile field shared by all
 * calls.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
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
internal class PageUserSessionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PageUserSessionDto>() {

    /**
     * The position of each name fixes the index selectName returns, and fromJson ties each index
     * to one mask bit, so inserting or reordering a name moves both; "size" feeds the propertySize
     * parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalPages",
            "totalElements",
            "size",
            "content",
            "number",
            "sort",
            "pageable",
            "first",
            "last",
            "numberOfElements",
            "empty")

    /**
     * One instance also serves size, number and numberOfElements, so the "totalPages" argument
     * does not tie it to that property alone.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "totalPages")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "totalElements")

    private val nullableListOfUserSessionDtoAdapter: JsonAdapter<List<UserSessionDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserSessionDto::class.java),
            emptySet(), "content")

    private val nullableSortObjectDtoAdapter: JsonAdapter<SortObjectDto?> = moshi.adapter(SortObjectDto::class.java,
            emptySet(), "sort")

    private val nullablePageableObjectDtoAdapter: JsonAdapter<PageableObjectDto?> =
            moshi.adapter(PageableObjectDto::class.java, emptySet(), "pageable")

    /**
     * Shared by first, last and empty.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "first")

    /**
     * Filled by the first fromJson call that misses a key; volatile so other threads see the
     * cached value, and a race only means the same constructor is looked up twice.
     */
    @Volatile
    private var constructorRef: Constructor<PageUserSessionDto>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("PageUserSessionDto").append(')')
        }

    override fun fromJson(reader: JsonReader): PageUserSessionDto {
        var totalPages: Int? = null
        var totalElements: Long? = null
        var size: Int? = null
        var content: List<UserSessionDto>? = null
        var number: Int? = null
        var sort: SortObjectDto? = null
        var pageable: PageableObjectDto? = null
        var first: Boolean? = null
        var last: Boolean? = null
        var numberOfElements: Int? = null
        var empty: Boolean? = null
        // All bits start set and key i clears bit i, so the low eleven bits record which keys
        // appeared; an object with only totalPages and content clears bits 0 and 3, leaving
        // 0xfffffff6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name; a repeated
            // key is read again and its later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null still clears its bit, so the property becomes
                    // null instead of taking its default.
                    totalPages = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    totalElements = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    size = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    content = nullableListOfUserSessionDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    number = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    sort = nullableSortObjectDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    pageable = nullablePageableObjectDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    first = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    last = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    numberOfElements = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    empty = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested objects and arrays included, so
                    // extra fields in the payload are ignored rather than failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This mask has exactly the low eleven bits clear, meaning every key appeared; the
        // 0xfffffff6 example above goes to the else branch instead.
        return if (mask0 == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PageUserSessionDto(
                totalPages = totalPages,
                totalElements = totalElements,
                propertySize = size,
                content = content,
                number = number,
                sort = sort,
                pageable = pageable,
                first = first,
                last = last,
                numberOfElements = numberOfElements,
                empty = empty
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PageUserSessionDto> = this.constructorRef ?:
                PageUserSessionDto::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.java,
                    java.lang.Long::class.java,
                    java.lang.Integer::class.java,
                    List::class.java,
                    java.lang.Integer::class.java,
                    SortObjectDto::class.java,
                    PageableObjectDto::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Integer::class.java,
                    java.lang.Boolean::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Each bit still set in mask0 tells the defaults constructor to ignore that argument
            // and use the default; with 0xfffffff6 only totalPages and content keep the parsed
            // values, and the trailing null fills the marker slot.
            localConstructor.newInstance(
                totalPages,
                totalElements,
                size,
                content,
                number,
                sort,
                pageable,
                first,
                last,
                numberOfElements,
                empty,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PageUserSessionDto?) {
        // Only a non-null value can be written here; a null page is rejected rather than emitted
        // as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven names are written in the options order, null properties included; the nested
        // adapters write null, and whether that name then appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("totalPages")
        nullableIntAdapter.toJson(writer, value_.totalPages)
        writer.name("totalElements")
        nullableLongAdapter.toJson(writer, value_.totalElements)
        // The property is propertySize, but the key stays "size", so what toJson writes is read
        // back by the same options entry.
        writer.name("size")
        nullableIntAdapter.toJson(writer, value_.propertySize)
        writer.name("content")
        nullableListOfUserSessionDtoAdapter.toJson(writer, value_.content)
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.number)
        writer.name("sort")
        nullableSortObjectDtoAdapter.toJson(writer, value_.sort)
        writer.name("pageable")
        nullablePageableObjectDtoAdapter.toJson(writer, value_.pageable)
        writer.name("first")
        nullableBooleanAdapter.toJson(writer, value_.first)
        writer.name("last")
        nullableBooleanAdapter.toJson(writer, value_.last)
        writer.name("numberOfElements")
        nullableIntAdapter.toJson(writer, value_.numberOfElements)
        writer.name("empty")
        nullableBooleanAdapter.toJson(writer, value_.empty)
        writer.endObject()
    }
}
