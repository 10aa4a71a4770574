/*
 * Converts a Team to and from a JSON object with the keys id, name, countryCode and logoUrl
 * through Moshi. fromJson accepts the keys in any order and records in a bit mask which ones it
 * read. It then builds the Team directly when all four were present, or otherwise through a
 * reflected constructor that also receives the mask. toJson writes the same four keys in a fixed
 * order. The cached constructor is the only state kept between calls.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamJsonAdapter(moshi: Moshi) : JsonAdapter<Team>() {
    /**
     * A name's position in this table is the index selectName returns, so the when branches 0 to 3
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "countryCode",
            "logoUrl")

    /**
     * Non-null adapter shared by id, name and countryCode, so an explicit JSON null for any of
     * them makes fromJson throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Nullable adapter used only for logoUrl, so a JSON null there is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "logoUrl")

    /**
     * Caches the reflected constructor; volatile so a value stored by one thread is seen by the
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<Team>? = null

    /**
     * 26 is the exact length of "GeneratedJsonAdapter(Team)", so the builder never grows.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Team").append(')')
    }

    override fun fromJson(reader: JsonReader): Team {
        var id: String? = null
        var name: String? = null
        var countryCode: String? = null
        var logoUrl: String? = null
        // Starts with every bit set, and each key read clears its own bit: bit 0 for id through
        // bit 3 for logoUrl.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // unexpectedNull gets the property name and the JSON name, which are the same
                    // for every key of this type.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    countryCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("countryCode", "countryCode", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    logoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // selectName returns -1 for a name not in options, so that name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when all four low bits are cleared. For example, JSON without logoUrl leaves
        // the mask at 0xfffffff8 and takes the reflected path.
        return if (mask == 0xfffffff0.toInt()) {
            Team(
                    id = id!!,
                    name = name!!,
                    countryCode = countryCode!!,
                    logoUrl = logoUrl
            )
        } else {
            val localConstructor = constructorRef
            val constructor: Constructor<Team>
            if (localConstructor == null) {
                // Kotlin's synthetic constructor takes the four fields plus an int mask and a
                // marker, and it uses the parameter defaults wherever a bit is still set. Two
                // threads may both look it up the first time, but they get the same constructor.
                constructor = Team::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            } else {
                constructor = localConstructor
            }
            // The trailing null fills the marker parameter; fields that were never read go in as
            // null and are replaced by defaults because their bits are still set.
            constructor.newInstance(id, name, countryCode, logoUrl, mask, null)
        }
    }

    /**
     * A null Team throws instead of writing JSON null. Every key is written, including logoUrl
     * when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: Team?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.endObject()
    }
}
