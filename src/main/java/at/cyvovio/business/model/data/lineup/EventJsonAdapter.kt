/*
 * Converts Event to and from a JSON object with the keys match_time, stoppage_time, type and
 * method, passing each value to a Moshi adapter built once in the constructor. While reading, a
 * bit mask records which keys appeared. When all four did, the primary constructor is called
 * directly; otherwise the cached Kotlin defaults constructor receives the mask, so absent fields
 * take their default values. Writing emits all four keys in a fixed order.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Event>() {
    /**
     * The key order here fixes the index matched in fromJson and the mask bit each key clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("match_time", "stoppage_time", "type", "method")

    /**
     * Shared by matchTime and stoppageTime; the boxed Integer type lets the value be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "matchTime",
        )

    private val nullableEventTypeAdapter: JsonAdapter<EventType?> =
        moshi.adapter(
            EventType::class.java,
            emptySet(),
            "type",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "method",
        )

    /**
     * Found by reflection the first time it is needed, then reused; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Event>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Event)"

    override fun fromJson(reader: JsonReader): Event {
        var matchTime: Int? = null
        var stoppageTime: Int? = null
        var type: EventType? = null
        var method: String? = null
        // All bits start set, and each key read clears its own bit, from 1 for match_time up to 8
        // for method.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    matchTime = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    stoppageTime = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    type = nullableEventTypeAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown keys are dropped together with their values, so reading resumes at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means the four low bits are clear. With only match_time and type present, the mask
        // is -1 and not 1 and not 4, which is -6. Bits 2 and 8 stay set, so the defaults
        // constructor uses the defaults for stoppageTime and method.
        if (mask == -16) {
            @Suppress("UNCHECKED_CAST")
            return Event(
                matchTime = matchTime,
                stoppageTime = stoppageTime,
                type = type,
                method = method,
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<Event> = constructorRef ?:
            Event::class.java.getDeclaredConstructor(
                Integer::class.javaObjectType,
                Integer::class.javaObjectType,
                EventType::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            return localConstructor.newInstance(
                matchTime,
                stoppageTime,
                type,
                method,
                mask,
                null,
            )
        }
    }

    /**
     * Null field values are passed on to the field adapters, so whether null keys appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("match_time")
        nullableIntAdapter.toJson(writer, value_.matchTime)

        writer.name("stoppage_time")
        nullableIntAdapter.toJson(writer, value_.stoppageTime)

        writer.name("type")
        nullableEventTypeAdapter.toJson(writer, value_.type)

        writer.name("method")
        nullableStringAdapter.toJson(writer, value_.method)

        writer.endObject()
    }
}
