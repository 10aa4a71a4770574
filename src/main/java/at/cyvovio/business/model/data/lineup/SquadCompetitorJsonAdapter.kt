/*
 * Converts SquadCompetitor to and from JSON with Moshi. fromJson matches each key by its index in
 * a fixed name table and reads every value through one shared nullable-string adapter. It also
 * records in a bit mask which of the seven properties appeared. If all appeared it calls the
 * primary constructor; otherwise it calls the Kotlin defaults constructor, found by reflection and
 * cached, passing the mask. toJson writes the same seven keys in table order.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SquadCompetitorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SquadCompetitor>() {
    /**
     * Volatile so that a constructor looked up by one thread is seen by others; a race at worst
     * repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SquadCompetitor>? = null
    /**
     * Order matters: selectName returns the position in this list, which fromJson uses both as the
     * when branch and as the mask bit index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "abbreviation",
        "country",
        "country_code",
        "gender",
        "id",
        "name",
        "short_name"
    )
    /**
     * One adapter serves all seven properties because each is a String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "abbreviation")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("SquadCompetitor").append(')') }

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): SquadCompetitor {
        var abbreviation: String? = null
        var country: String? = null
        var countryCode: String? = null
        var gender: String? = null
        var id: String? = null
        var name: String? = null
        var shortName: String? = null
        // Starts with all 32 bits set; each key read clears its bit, so a set bit among the low
        // seven marks an absent property. An explicit JSON null still clears the bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    abbreviation =
                            nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; the branches below clear bits 1 to 6 the same way, and a
                    // repeated key simply overwrites the earlier value.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    country =
                            nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    countryCode =
                            nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    gender =
                            nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    id =
                            nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    name =
                            nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    shortName =
                            nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly the low seven bits clear, meaning every key appeared. Example:
        // with only id and name present, bits 4 and 5 are cleared, giving 0xffffffcf, so the
        // defaults path runs.
        if (mask0 == 0xffffff80.toInt()) {
            return SquadCompetitor(
                abbreviation,
                country,
                countryCode,
                gender,
                id,
                name,
                shortName
            )
        }
        // Looks up the defaults constructor, whose parameters are the seven properties followed by
        // an int mask and a marker.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<SquadCompetitor> = this.constructorRef ?:
            SquadCompetitor::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set mask bits make the constructor use the declared default, null, for those parameters;
        // the trailing null fills the marker slot.
        return localConstructor.newInstance(
            abbreviation,
            country,
            countryCode,
            gender,
            id,
            name,
            shortName,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SquadCompetitor?) {
        // Null input is rejected here; a nullSafe() wrapper handles null before this method is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value_.abbreviation)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("short_name")
        nullableStringAdapter.toJson(writer, value_.shortName)
        writer.endObject()
    }
}
