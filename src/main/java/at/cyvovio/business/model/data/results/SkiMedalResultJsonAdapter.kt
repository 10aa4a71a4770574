/*
 * Converts SkiMedalResult objects to and from JSON with Moshi. fromJson reads the object once,
 * matching each key against a fixed options table, keeping each value in a local and clearing one
 * bit in a mask. After the loop, the mask decides whether the plain constructor or a cached
 * reflective one builds the result. toJson writes all nine properties back under the same keys,
 * using delegate adapters resolved once from the given Moshi.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkiMedalResultJsonAdapter(moshi: Moshi) : JsonAdapter<SkiMedalResult>() {
    /**
     * selectName returns each name's position in this list, so the when branches in fromJson and
     * the mask bit each branch clears (bit n for index n) depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rank", "comment", "name", "id", "iso", "competitors", 
        "sex", "country", "tag_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rank")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "comment")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableListOfSkiMedalCompetitorAdapter: JsonAdapter<List<SkiMedalCompetitor>?> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, SkiMedalCompetitor::class.java), emptySet(), "competitors")

    @Volatile
    private var constructorRef: Constructor<SkiMedalResult>? = null

    /**
     * The capacity of 36 is the exact length of "GeneratedJsonAdapter(SkiMedalResult)": 21 + 14 +
     * 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SkiMedalResult").append(')')
    }

    /**
     * An explicit JSON null for rank, name, id, iso, sex or country throws an exception naming the
     * property and key; comment, competitors and tag_id accept null.
     */
    override fun fromJson(reader: JsonReader): SkiMedalResult {
        var rank: Int = 0
        var comment: String? = null
        var name: String? = null
        var id: String? = null
        var iso: String? = null
        var competitors: List<SkiMedalCompetitor>? = null
        var sex: String? = null
        var country: String? = null
        var tagId: String? = null
        // Starts with all bits set and each key seen clears its bit, so a set bit after the loop
        // marks a key that never appeared; a key given as null still counts as seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
                mask0 = mask0 and (1.inv())
            }
            1 -> {
                comment = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (2.inv())
            }
            2 -> {
                name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                mask0 = mask0 and (4.inv())
            }
            3 -> {
                id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                mask0 = mask0 and (8.inv())
            }
            4 -> {
                iso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso", "iso", reader)
                mask0 = mask0 and (16.inv())
            }
            5 -> {
                competitors = nullableListOfSkiMedalCompetitorAdapter.fromJson(reader)
                mask0 = mask0 and (32.inv())
            }
            6 -> {
                sex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sex", "sex", reader)
                mask0 = mask0 and (64.inv())
            }
            7 -> {
                country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                mask0 = mask0 and (128.inv())
            }
            8 -> {
                tagId = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and (256.inv())
            }
            -1 -> {
                // Unknown keys are skipped together with their values, so extra input fields are
                // ignored.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, reached only when all nine keys appeared; a
        // missing "comment" leaves -512 + 2 = -510.
        if (mask0 == -512) {
            // Every property with a default value was present, so the primary constructor can be used
            return SkiMedalResult(rank = rank, comment = comment, name = name!!, id = id!!, iso = iso!!, competitors = competitors,
                sex = sex!!, country = country!!, tagId = tagId)
        } else {
            // Looks up the constructor taking the nine values, an int mask and a
            // DefaultConstructorMarker, once, on the first incomplete object.
            val localConstructor: Constructor<SkiMedalResult> = this.constructorRef ?:
                SkiMedalResult::class.java.getDeclaredConstructor(Int::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, List::class.java, String::class.java, String::class.java, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For a parameter that declares a default, a set bit in this mask makes the
            // constructor use that default instead of the passed value.
            return localConstructor.newInstance(rank, comment, name, id, iso, competitors, sex, country, tagId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SkiMedalResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, so output read back by fromJson maps each one to the
        // same property.
        writer.beginObject()
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("iso")
        stringAdapter.toJson(writer, value_.iso)
        writer.name("competitors")
        nullableListOfSkiMedalCompetitorAdapter.toJson(writer, value_.competitors)
        writer.name("sex")
        stringAdapter.toJson(writer, value_.sex)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("tag_id")
        nullableStringAdapter.toJson(writer, value_.tagId)
        writer.endObject()
    }
}
