/*
 * Converts Jersey to and from a JSON object with snake_case keys, using Moshi's String and Boolean
 * adapters for its ten nullable properties. fromJson reads keys in any order and records in a bit
 * mask which ones appeared. When all ten are present it calls the primary constructor; otherwise
 * it looks up Jersey's synthetic default-argument constructor once, caches it, and calls it so
 * absent keys take Jersey's own defaults. toJson writes every property under its key in a fixed
 * order.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to fetch the element adapters at construction and is not kept.
 */
class JerseyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Jersey>() {
    /**
     * selectName returns index i of a key in this list, and fromJson ties that index to mask bit 1
     * shl i, so reordering the names means reordering the when branches and the bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base",
        "horizontal_stripes", "number", "shirt_type", "sleeve", "sleeve_detail",
        "split", "squares", "stripes", "type")

    /**
     * One adapter serves all six String? properties, not just base.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "base")

    /**
     * The boxed Boolean type lets JSON null become a null property; this adapter is shared by all
     * four Boolean? properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "horizontalStripes")

    @Volatile
    private var constructorRef: Constructor<Jersey>? = null

    /**
     * Capacity 28 is exactly the length of GeneratedJsonAdapter(Jersey).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Jersey").append(')')
    }

    override fun fromJson(reader: JsonReader): Jersey {
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        var base: String? = null
        var horizontalStripes: Boolean? = null
        var number: String? = null
        var shirtType: String? = null
        var sleeve: String? = null
        var sleeveDetail: String? = null
        var split: Boolean? = null
        var squares: Boolean? = null
        var stripes: Boolean? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name outside options gives -1; a repeated key reads its value again, so the last
            // one wins and the same bit is cleared twice.
            when (reader.selectName(options)) {
                0 -> {
                    base = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    horizontalStripes = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    shirtType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    sleeve = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    sleeveDetail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    split = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    squares = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    stripes = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its low ten bits (0x3FF) cleared is -1024, so this equality means every key
        // appeared and the primary constructor can take all values directly.
        if (mask0 == -1024) {
            return Jersey(
                base = base,
                horizontalStripes = horizontalStripes,
                number = number,
                shirtType = shirtType,
                sleeve = sleeve,
                sleeveDetail = sleeveDetail,
                split = split,
                squares = squares,
                stripes = stripes,
                type = type
            )
        }
        // Missing properties fall back to the defaults of Jersey's synthetic constructor.
        val localConstructor: Constructor<Jersey> = this.constructorRef
            ?: Jersey::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask is passed as the synthetic constructor's Int, where a set bit makes Kotlin use
        // that parameter's default; for example, JSON with only base and type leaves -1 with 0x1
        // and 0x200 cleared, which is -514, so the other eight take defaults, and the trailing
        // null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            base,
            horizontalStripes,
            number,
            shirtType,
            sleeve,
            sleeveDetail,
            split,
            squares,
            stripes,
            type,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Jersey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in options order and every key is written even when its value is null;
        // whether a null survives depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("base")
        nullableStringAdapter.toJson(writer, value_.base)
        writer.name("horizontal_stripes")
        nullableBooleanAdapter.toJson(writer, value_.horizontalStripes)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("shirt_type")
        nullableStringAdapter.toJson(writer, value_.shirtType)
        writer.name("sleeve")
        nullableStringAdapter.toJson(writer, value_.sleeve)
        writer.name("sleeve_detail")
        nullableStringAdapter.toJson(writer, value_.sleeveDetail)
        writer.name("split")
        nullableBooleanAdapter.toJson(writer, value_.split)
        writer.name("squares")
        nullableBooleanAdapter.toJson(writer, value_.squares)
        writer.name("stripes")
        nullableBooleanAdapter.toJson(writer, value_.stripes)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
