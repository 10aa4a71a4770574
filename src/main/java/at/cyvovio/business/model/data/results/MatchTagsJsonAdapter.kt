/*
 * Reads and writes MatchTags as a JSON object with the keys tvChannel, otherTagIds and spottId,
 * handing each value to the Moshi adapter for its type. While reading, fromJson records in a bit
 * mask which keys appeared. If all three were present, it calls the normal constructor. Otherwise
 * it calls the synthetic default-argument constructor through reflection, so absent keys take
 * their Kotlin defaults; that constructor is looked up once and cached for later calls.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport",
)
public class MatchTagsJsonAdapter(moshi: Moshi) : JsonAdapter<MatchTags>() {
    /**
     * The order of these names gives the indices 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tvChannel", "otherTagIds", "spottId")

    private val nullableTVChannelAdapter: JsonAdapter<TVChannel?> = moshi.adapter<TVChannel?>(TVChannel::class.java, emptySet(), "tvChannel")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "otherTagIds")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "spottId")

    /**
     * Concurrent first calls may each look the constructor up, but they store equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<MatchTags>? = null

    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("MatchTags").append(')')
        }

    public override fun fromJson(reader: JsonReader): MatchTags {
        var tvChannel: TVChannel? = null
        var otherTagIds: List<String>? = null
        var spottId: Long? = null
        // Bits 0, 1 and 2 start set, meaning tvChannel, otherTagIds and spottId are missing;
        // reading a key clears its bit, so a repeated key just overwrites the value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    tvChannel = this.nullableTVChannelAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    otherTagIds = this.listOfStringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected because the property is non-null, while an
                    // absent key falls back to the empty-list default.
                    if (otherTagIds == null) throw Util.unexpectedNull("otherTagIds", "otherTagIds", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    spottId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the low three bits of -1 gives 0xfffffff8, so this holds only when all three
        // keys were read.
        if (mask0 == 0xfffffff8.toInt()) {
            // Non-null value for all parameters that are non-default and non-primitive
            @Suppress("UNCHECKED_CAST")
            return MatchTags(
                    tvChannel = tvChannel,
                    otherTagIds = otherTagIds!!,
                    spottId = spottId)
        } else {
            // Set mask bits tell the constructor which arguments to replace with defaults; for
            // example, only otherTagIds present leaves mask -3, so tvChannel and spottId default
            // to null.
            val localConstructor: Constructor<MatchTags> = this.constructorRef ?: MatchTags::class.java.getDeclaredConstructor(TVChannel::class.java, List::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    tvChannel,
                    otherTagIds,
                    spottId,
                    mask0,
                    null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: MatchTags?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, with explicit nulls for an absent tvChannel or
        // spottId.
        writer.beginObject()
        writer.name("tvChannel")
        this.nullableTVChannelAdapter.toJson(writer, value_.tvChannel)
        writer.name("otherTagIds")
        this.listOfStringAdapter.toJson(writer, value_.otherTagIds)
        writer.name("spottId")
        this.nullableLongAdapter.toJson(writer, value_.spottId)
        writer.endObject()
    }
}
