/*
 * Reads and writes MotorsportTeam as a JSON object with the keys id, name, gender, nationality and
 * country_code, all through one shared non-null string adapter. While reading, each recognized key
 * clears one bit of a mask, so once the object closes the mask shows which keys were absent. If
 * all five arrived, the primary constructor is called directly. Otherwise a reflective
 * constructor, looked up once and cached, receives the mask and fills each missing property with
 * its empty-string default. Writing always emits all five keys in fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MotorsportTeamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MotorsportTeam>() {
    /**
     * A key's index in this list is what selectName returns, and it selects both the when branch
     * and the mask bit in fromJson, so the order must stay in step with that method.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "gender",
            "nationality",
            "country_code",
        )
    /**
     * Serves all five properties because each is a non-null String; the "id" argument only labels
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<MotorsportTeam>? = null

    override fun fromJson(reader: JsonReader): MotorsportTeam {
        var id: String? = null
        var name: String? = null
        var gender: String? = null
        var nationality: String? = null
        var countryCode: String? = null
        // All bits are set at the start; id clears bit 0, name bit 1, gender bit 2, nationality
        // bit 3 and countryCode bit 4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key returns -1 without being consumed, hence skipName comes before
            // skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null value throws a JsonDataException even though id has a default: only a
                    // missing key gets the default, never an explicit null.
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    gender =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("gender", "gender", reader)

                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    nationality =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("nationality", "nationality", reader)

                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    // The error names the Kotlin property countryCode and the JSON key
                    // country_code separately.
                    countryCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("countryCode", "country_code", reader)

                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Only the low five bits are cleared when every key arrived. Example: an object with only
        // id and name leaves 0xfffffffc, so gender, nationality and countryCode come from defaults
        // through the path below.
        if (mask == 0xffffffe0.toInt()) {
            // All parameters except the defaults are provided, it is safe to call the
            // constructor directly
            return MotorsportTeam(
                id = id!!,
                name = name!!,
                gender = gender!!,
                nationality = nationality!!,
                countryCode = countryCode!!,
            )
        }

        // There are default parameters and some of them have been absent.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<MotorsportTeam> =
            constructorRef ?:
                MotorsportTeam::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

        // Each set mask bit makes the constructor ignore the null argument at that position and
        // use "" instead; the final null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            name,
            gender,
            nationality,
            countryCode,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MotorsportTeam?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including empty strings, so a default "" produced while
        // reading is written back as "" rather than left out.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("nationality")
        stringAdapter.toJson(writer, value.nationality)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }

    /**
     * 36 is the exact result length: 21 characters for the prefix, 14 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("MotorsportTeam").append(')')
        }
}
