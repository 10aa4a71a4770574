/*
 * Converts MotorsportStandings to and from a JSON object with the keys name, title, id and
 * results. Reading matches each key against a prepared option list, hands the value to an adapter
 * for its type, and records which keys were seen in a bit mask. When all four keys arrive, the
 * primary constructor is called directly. Otherwise a reflective constructor, cached after its
 * first lookup, receives the mask so that absent properties take their declared defaults. Writing
 * always emits all four keys in fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MotorsportStandingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MotorsportStandings>() {
    /**
     * The position of each key here is the index selectName returns, and fromJson uses it to pick
     * both the when branch and the mask bit, so reordering must be mirrored there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "title",
            "id",
            "results",
        )
    /**
     * The last argument only labels error messages, so this same adapter also reads and writes id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfResultCategoryAdapter: JsonAdapter<List<ResultCategory>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ResultCategory::class.java,
            ),
            emptySet(),
            "results",
        )

    @Volatile
    private var constructorRef: Constructor<MotorsportStandings>? = null

    override fun fromJson(reader: JsonReader): MotorsportStandings {
        var name: String? = null
        var title: String? = null
        var id: String? = null
        var results: List<ResultCategory>? = null
        // Starts with all bits set; name clears bit 0, title bit 1, id bit 2 and results bit 3, so
        // any bit still set marks an absent property.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options returns -1 without being consumed, which is why that branch
            // skips the name before the value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws a JsonDataException naming the property and the
                    // key; it never falls back to a default.
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    // A null title is accepted and still clears bit 1, so an explicit null is
                    // kept, while only a missing key leads to the default.
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    results =
                        listOfResultCategoryAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("results", "results", reader)

                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: an object with only name and id leaves the mask at 0xfffffffa, with bits 1 and
        // 3 still set, so this test fails and title and results come from their defaults.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters except the defaults are provided, it is safe to call the
            // constructor directly
            return MotorsportStandings(
                name = name!!,
                title = title,
                id = id!!,
                results = results!!,
            )
        }

        // There are default parameters and some of them have been absent.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<MotorsportStandings> =
            constructorRef ?:
                MotorsportStandings::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

        // Each set bit in the mask makes the constructor ignore the null passed at that position
        // and use the default instead; the final null fills the marker parameter.
        return localConstructor.newInstance(
            name,
            title,
            id,
            results,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MotorsportStandings?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("title")
        // Title is written even when null; whether the key then appears depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("results")
        listOfResultCategoryAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact result length: 21 characters for the prefix, 19 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("MotorsportStandings").append(')')
        }
}
