/*
 * Converts a Player to and from a JSON object with the keys id, name, country, country_code,
 * abbreviation and tag_id. fromJson reads the keys in any order into locals and clears one bit of
 * a mask for each key it sees. It then builds Player directly when all six keys arrived, or
 * through the reflective default-argument constructor when some were absent. toJson writes the six
 * keys back in a fixed order, and the cached constructor is the only state shared between calls.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * `@JsonClass`-generierter Adapter für [Player].
 */
@Suppress("LocalVariableName")
class PlayerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Player>() {

    /**
     * selectName returns the index into this list, so the order of these names must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "country", "country_code", "abbreviation", "tag_id",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This is the same String adapter as above, and the callers decide nullability: they throw on
     * null for required fields but keep null for country_code and tag_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")

    /**
     * Filled on the first call that needs defaults; concurrent first calls may each do the
     * reflective lookup before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<Player>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Player)"

    override fun fromJson(reader: JsonReader): Player {
        var id: String? = null
        var name: String? = null
        var country: String? = null
        var countryCode: String? = null
        var abbreviation: String? = null
        var tagId: String? = null
        // Jedes gelesene Feld löscht sein Bit; -64 heißt: alle sechs Felder vorhanden
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped together with their values, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader))
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    name = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader))
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    country = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "country", "country", reader))
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    // A null here is accepted and still clears bit 0x8, so an explicit null
                    // differs from an absent key, which leaves the bit set.
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    abbreviation = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "abbreviation", "abbreviation", reader))
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    tagId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // Bits still set mark absent keys. For example, if only tag_id is missing, mask is -64 or
        // 0x20 = -32. The reflective constructor then receives tagId null, and bit 0x20 tells
        // Kotlin to use that parameter's default. The trailing null fills the marker parameter.
        @Suppress("UNCHECKED_CAST")
        return if (mask == -64) Player(
            id = id as String,
            name = name as String,
            country = country as String,
            countryCode = countryCode,
            abbreviation = abbreviation as String,
            tagId = tagId,
        ) else (constructorRef ?: Player::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }).newInstance(
            id,
            name,
            country,
            countryCode,
            abbreviation,
            tagId,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Player?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("country")
        stringAdapter.toJson(writer, value_.country)

        // A null country_code or tag_id goes through the nullable adapter, and whether the key
        // then appears depends on the writer's serializeNulls setting.
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)

        writer.name("abbreviation")
        stringAdapter.toJson(writer, value_.abbreviation)

        writer.name("tag_id")
        nullableStringAdapter.toJson(writer, value_.tagId)

        writer.endObject()
    }
}
