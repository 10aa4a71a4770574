/*
 * Converts Competitor objects to and from JSON with Moshi, mapping snake_case keys such as
 * country_code and tag_id onto the Kotlin properties. Reading walks the object once. It stores
 * each recognized key through a per-type delegate adapter and clears one bit per key in a mask.
 * When all twelve keys were seen it calls the normal constructor; otherwise it passes the mask to
 * Kotlin's defaults constructor, which is found once by reflection and cached. Writing emits all
 * twelve keys in a fixed order through the same delegate adapters.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompetitorJsonAdapter(moshi: Moshi) : JsonAdapter<Competitor>() {
    /**
     * The key order here fixes the index that selectName returns, so it must stay matched to the
     * when branches and to each key's mask bit (index n clears bit 1 shl n).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "country", "country_code", "abbreviation",
        "qualifier", "gender", "players", "seed", "bracket_number",
        "state", "tag_id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "country")
    private val qualifierAdapter: JsonAdapter<Qualifier?> = moshi.adapter(Qualifier::class.java, emptySet(), "qualifier")
    private val nullableListOfPlayerAdapter: JsonAdapter<List<Player>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Player::class.java), emptySet(), "players")
    /**
     * The boxed Integer type lets a JSON null be read as a Kotlin null for both seed and
     * bracket_number.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "seed")

    /**
     * The reflective defaults constructor is looked up the first time it is needed; the volatile
     * write lets other threads reuse it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Competitor>? = null

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(Competitor)").toString()
    }

    override fun fromJson(reader: JsonReader): Competitor {
        var result: Competitor?
        reader.beginObject()
        var id1: String? = null
        // All bits start set, meaning "use the default"; each key read clears its own bit, and
        // bits 12 and above never change.
        var mask0 = -1
        var name1: String? = null
        var country: String? = null
        var countryCode: String? = null
        var abbreviation1: String? = null
        var qualifier: Qualifier? = null
        var gender: String? = null
        var players: List<Player>? = null
        var seed: Int? = null
        var bracketNumber: Int? = null
        var state1: String? = null
        var tagId1: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are skipped together with their values, so extra
                    // fields in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id1 = stringAdapter.fromJson(reader)
                    // The id, name, abbreviation and qualifier keys reject an explicit JSON null
                    // here. The nullable fields accept null and still clear their bit, so a null
                    // value overrides any default.
                    if (id1 == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    name1 = stringAdapter.fromJson(reader)
                    if (name1 == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }

                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    abbreviation1 = stringAdapter.fromJson(reader)
                    if (abbreviation1 == null) {
                        throw Util.unexpectedNull("abbreviation", "abbreviation", reader)
                    }

                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    qualifier = qualifierAdapter.fromJson(reader)
                    if (qualifier == null) {
                        throw Util.unexpectedNull("qualifier", "qualifier", reader)
                    }

                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    players = nullableListOfPlayerAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    seed = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100.inv())
                }
                9 -> {
                    bracketNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x200.inv())
                }
                10 -> {
                    state1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x400.inv())
                }
                11 -> {
                    tagId1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x800.inv())
                }
            }
        }
        reader.endObject()

        // 0xfffff000 is -1 with only the low twelve bits cleared, meaning every key was present.
        // For example, a payload with only id, name, abbreviation and qualifier clears bits 0, 1,
        // 4 and 5, leaving 0xffffffcc, so the defaults-constructor path below is taken.
        if (mask0 == 0xfffff000.toInt()) {
            // All parameters with defaults are provided
            return Competitor(
                id = id1!!,
                name = name1!!,
                country = country,
                countryCode = countryCode,
                abbreviation = abbreviation1!!,
                qualifier = qualifier!!,
                gender = gender,
                players = players,
                seed = seed,
                bracketNumber = bracketNumber,
                state = state1,
                tagId = tagId1
            )
        }

        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The signature is the twelve property types followed by an int mask and the marker
            // type, which is the shape Kotlin generates for constructors with default arguments.
            constructorRef = Competitor::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Qualifier::class.java, String::class.java, List::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }

        // mask0 tells the constructor which arguments to replace with defaults, and the trailing
        // null fills the marker parameter. A missing key leaves its variable null, and the default
        // is used in its place.
        result = constructorRef.newInstance(
            id1, name1, country, countryCode, abbreviation1, qualifier, gender, players,
            seed, bracketNumber, state1, tagId1, mask0, null
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: Competitor?) {
        // Null values are not written here; callers that need them must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, nullable ones included, in the same order as options.
        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)

        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)

        writer.name("abbreviation")
        stringAdapter.toJson(writer, value_.abbreviation)

        writer.name("qualifier")
        qualifierAdapter.toJson(writer, value_.qualifier)

        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)

        writer.name("players")
        nullableListOfPlayerAdapter.toJson(writer, value_.players)

        writer.name("seed")
        nullableIntAdapter.toJson(writer, value_.seed)

        writer.name("bracket_number")
        nullableIntAdapter.toJson(writer, value_.bracketNumber)

        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)

        writer.name("tag_id")
        nullableStringAdapter.toJson(writer, value_.tagId)

        writer.endObject()
    }
}
