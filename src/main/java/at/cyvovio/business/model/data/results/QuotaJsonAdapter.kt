/*
 * Converts Quota to and from a JSON object with the keys win_condition, quota and web_link.
 * fromJson collects the values in any key order and records each key it sees by clearing a bit in
 * a mask. It then picks the plain constructor, or the cached reflective default-argument
 * constructor when keys were absent. toJson writes all three keys in a fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * `@JsonClass`-generierter Adapter für [Quota].
 */
@Suppress("LocalVariableName")
class QuotaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Quota>() {

    /**
     * Indices 0 to 2 from selectName refer to these names in this order and must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "win_condition", "quota", "web_link",
    )

    /**
     * A null from this adapter for win_condition becomes an exception in fromJson, not the
     * UNDEFINED default.
     */
    private val winConditionAdapter: JsonAdapter<WinCondition> =
        moshi.adapter(WinCondition::class.java, emptySet(), "winCondition")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "quota")

    /**
     * Cached after the first lookup; until then, parallel callers may each repeat it.
     */
    @Volatile
    private var constructorRef: Constructor<Quota>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Quota)"

    override fun fromJson(reader: JsonReader): Quota {
        var winCondition: WinCondition? = null
        var quota: String? = null
        var webLink: String? = null
        // Jedes gelesene Feld löscht sein Bit; -8 heißt: alle drei Felder vorhanden
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for any of the three keys throws, because all three
                    // properties are non-null; only an absent key falls back to a default.
                    winCondition = (winConditionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "winCondition", "win_condition", reader))
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    quota = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "quota", "quota", reader))
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    webLink = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "webLink", "web_link", reader))
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()

        // Starting from -1 and clearing bits 0x1, 0x2 and 0x4 gives -8. For example, a body
        // without web_link ends with mask -8 or 0x4 = -4, so the reflective constructor receives
        // webLink null plus bit 0x4, and Quota supplies its default empty string.
        @Suppress("UNCHECKED_CAST")
        return if (mask == -8) Quota(
            winCondition = winCondition as WinCondition,
            quota = quota as String,
            webLink = webLink as String,
        ) else (constructorRef ?: Quota::class.java.getDeclaredConstructor(
            WinCondition::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }).newInstance(
            winCondition,
            quota,
            webLink,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Quota?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("win_condition")
        winConditionAdapter.toJson(writer, value_.winCondition)

        writer.name("quota")
        stringAdapter.toJson(writer, value_.quota)

        writer.name("web_link")
        stringAdapter.toJson(writer, value_.webLink)

        writer.endObject()
    }
}
