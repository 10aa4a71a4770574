/*
 * Converts Venue objects to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name table and records in a bitmask which of the eight properties appeared. When all eight
 * appeared, it calls the plain constructor. Otherwise it calls a reflectively found
 * default-argument constructor, which is looked up once and cached. toJson writes the same eight
 * keys in a fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VenueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Venue>() {

    /**
     * Key order matters: selectName returns the position in this list, and the branches 0 to 7 in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "capacity",
        "timezone",
        "city_name",
        "country_code",
        "country_name",
        "map_coordinates",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Uses the boxed Integer type so that a JSON null or an absent capacity can be held as a
     * Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "capacity",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "timezone",
    )

    override fun toString() = buildString(capacity = 27) {
        append("GeneratedJsonAdapter(").append("Venue").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<Venue>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Venue {
        var id: String? = null
        var name: String? = null
        var capacity: Int? = null
        var timezone: String? = null
        var cityName: String? = null
        var countryCode: String? = null
        var countryName: String? = null
        var mapCoordinates: String? = null
        // All bits start set, and reading a field clears its own bit (id is 0x1, up to
        // mapCoordinates at 0x80), so low bits that remain set mark properties missing from the
        // JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for a non-null property fails with a JsonDataException that
                    // names the property and the reader's path.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    capacity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    cityName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    countryName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    mapCoordinates = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown keys and their whole values are discarded, so extra fields are
                    // ignored unless the reader is set to fail on unknown names.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equals 0xffffff00 only when all eight low bits were cleared. If, say, capacity was
        // absent, bit 0x4 stays set, mask0 is 0xffffff04, and the else branch runs.
        if (mask0 == 0xffffff00.toInt()) {
            return Venue(
                id = id!!,
                name = name!!,
                capacity = capacity,
                timezone = timezone,
                cityName = cityName,
                countryCode = countryCode,
                countryName = countryName,
                mapCoordinates = mapCoordinates,
            )
        } else {
            val localConstructor: Constructor<Venue> = this.constructorRef ?:
                Venue::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it}
            // The mask tells Kotlin's default-argument constructor which parameters to fill with
            // their declared defaults, and the trailing null fills the DefaultConstructorMarker
            // slot.
            return localConstructor.newInstance(
                id,
                name,
                capacity,
                timezone,
                cityName,
                countryCode,
                countryName,
                mapCoordinates,
                mask0,
                null,
            )
        }
    }

    /**
     * Null values are rejected here, so callers that need nulls wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Venue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, and whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("capacity")
        nullableIntAdapter.toJson(writer, value_.capacity)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("city_name")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("country_name")
        nullableStringAdapter.toJson(writer, value_.countryName)
        writer.name("map_coordinates")
        nullableStringAdapter.toJson(writer, value_.mapCoordinates)
        writer.endObject()
    }
}
