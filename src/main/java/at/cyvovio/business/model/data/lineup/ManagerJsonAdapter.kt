/*
 * Converts a Manager to and from a JSON object with five optional string keys, all handled by one
 * nullable String adapter. Reading records which keys appeared in a bitmask. If every key is
 * present, it calls the primary constructor. Otherwise it looks up the Kotlin default-arguments
 * constructor once, caches it, and passes the mask so that missing parameters take their defaults.
 * Writing always emits the same five keys in a fixed order.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ManagerJsonAdapter(moshi: Moshi) : JsonAdapter<Manager>() {
    /**
     * This order fixes the indexes that selectName returns, and the when branches and mask bits in
     * fromJson depend on those indexes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("country_code", "date_of_birth", "id", "name", "nationality")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")

    /**
     * Volatile so that a constructor looked up on one thread is seen by other threads; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Manager>? = null

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("Manager").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Manager {
        var countryCode: String? = null
        var dateOfBirth: String? = null
        var id: String? = null
        var name: String? = null
        var nationality: String? = null
        // Starts with all bits set, and each key read clears its own bit, from bit 0 for
        // country_code to bit 4 for nationality; JSON with only id and name leaves 0xfffffff3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    dateOfBirth = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    nationality = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                -1 -> {
                    // For an unknown key, selectName returned -1 without consuming the name, so
                    // both the name and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when all five low bits are cleared, meaning every key appeared, even if its
        // value was null.
        if (mask == 0xffffffe0.toInt()) {
            return Manager(countryCode, dateOfBirth, id, name, nationality)
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor: Constructor<Manager>? = this.constructorRef
            if (constructor == null) {
                // This is the synthetic constructor with a trailing Int mask and a marker; its set
                // mask bits tell it which parameters get their declared defaults.
                constructor = Manager::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            return constructor.newInstance(
                countryCode,
                dateOfBirth,
                id,
                name,
                nationality,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Manager?) {
        if (value == null) {
            // Throws instead of writing null, so callers that need nullable values must wrap the
            // adapter with nullSafe.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.name("date_of_birth")
        nullableStringAdapter.toJson(writer, value.dateOfBirth)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("nationality")
        nullableStringAdapter.toJson(writer, value.nationality)
        writer.endObject()
    }
}
