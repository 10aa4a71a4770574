/*
 * Converts a JSON object describing a lineup player to a LineupPlayer and back with Moshi, using
 * six nested adapters, one per value type, shared among the eighteen fields. fromJson matches keys
 * through options in any order and tracks which ones appeared in an 18-bit mask. It then calls the
 * regular constructor when all were present, and otherwise a cached, reflectively found
 * default-arguments constructor. toJson emits all eighteen keys in a fixed order, and the order of
 * options, the when branches, the mask bits and the constructor parameter types must all agree.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineupPlayerJsonAdapter(moshi: Moshi) : JsonAdapter<LineupPlayer>() {
    /**
     * Filled the first time some key is missing; volatile gives other threads the cached value,
     * and concurrent first calls at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<LineupPlayer>? = null

    /**
     * Index i here maps to branch i in fromJson and to mask bit 1 shl i; for example
     * "jersey_number" is index 7 and bit 0x80, so adding or moving a key means shifting all three
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country_code",
            "date_of_birth",
            "event",
            "height",
            "id",
            "img_club",
            "img_intl",
            "jersey_number",
            "name",
            "nationality",
            "order",
            "place_of_birth",
            "played",
            "position",
            "preferred_foot",
            "starter",
            "type",
            "weight")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
            emptySet(), "countryCode")

    /**
     * The element type allows null entries inside the list as well as a null list.
     */
    private val nullableListOfNullableEventAdapter: JsonAdapter<List<Event?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java),
            emptySet(), "event")

    /**
     * Requested with the boxed Integer type to match the nullable Int fields height, imgClub,
     * imgIntl, jerseyNumber, order and weight.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(),
            "height")

    /**
     * Boxed Boolean, shared by played and starter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "played")

    private val nullablePositionAdapter: JsonAdapter<Position?> =
            moshi.adapter(Position::class.java, emptySet(),
            "position")

    private val nullableLineupPlayerTypeAdapter: JsonAdapter<LineupPlayerType?> =
            moshi.adapter(LineupPlayerType::class.java, emptySet(), "type")

    /**
     * 34 is the exact length of the resulting "GeneratedJsonAdapter(LineupPlayer)" text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LineupPlayer").append(')')
    }

    override fun fromJson(reader: JsonReader): LineupPlayer? {
        var countryCode: String? = null
        var dateOfBirth: String? = null
        var event: List<Event?>? = null
        var height: Int? = null
        var id: String? = null
        var imgClub: Int? = null
        var imgIntl: Int? = null
        var jerseyNumber: Int? = null
        var name: String? = null
        var nationality: String? = null
        var order: Int? = null
        var placeOfBirth: String? = null
        var played: Boolean? = null
        var position: Position? = null
        var preferredFoot: String? = null
        var starter: Boolean? = null
        var type: LineupPlayerType? = null
        var weight: Int? = null
        // Every bit is set at the start; a key read clears its bit even if its value is null, and
        // a duplicate key overwrites the earlier value without changing the mask further.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01u.toInt().inv()
                }
                1 -> {
                    dateOfBirth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02u.toInt().inv()
                }
                2 -> {
                    event = nullableListOfNullableEventAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04u.toInt().inv()
                }
                3 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08u.toInt().inv()
                }
                4 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10u.toInt().inv()
                }
                5 -> {
                    imgClub = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20u.toInt().inv()
                }
                6 -> {
                    imgIntl = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40u.toInt().inv()
                }
                7 -> {
                    jerseyNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80u.toInt().inv()
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100u.toInt().inv()
                }
                9 -> {
                    nationality = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200u.toInt().inv()
                }
                10 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400u.toInt().inv()
                }
                11 -> {
                    placeOfBirth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800u.toInt().inv()
                }
                12 -> {
                    played = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000u.toInt().inv()
                }
                13 -> {
                    position = nullablePositionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000u.toInt().inv()
                }
                14 -> {
                    preferredFoot = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000u.toInt().inv()
                }
                15 -> {
                    starter = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000u.toInt().inv()
                }
                16 -> {
                    type = nullableLineupPlayerTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000u.toInt().inv()
                }
                17 -> {
                    weight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000u.toInt().inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffc0000 is -1 with the low 18 bits cleared, reached only when every key appeared at
        // least once; then no default is needed and the plain constructor runs without reflection.
        if (mask0 == 0xfffc0000.toInt()) {
            return LineupPlayer(countryCode,
                dateOfBirth,
                event,
                height,
                id,
                imgClub,
                imgIntl,
                jerseyNumber,
                name,
                nationality,
                order,
                placeOfBirth,
                played,
                position,
                preferredFoot,
                starter,
                type,
                weight)
        }
        val localConstructor: Constructor<LineupPlayer>? = constructorRef
        // The first eighteen types mirror the property types, boxed for Int and Boolean because
        // the parameters are nullable, followed by the primitive int mask and the marker of
        // Kotlin's synthetic default-arguments constructor; any mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val constructor: Constructor<LineupPlayer> = localConstructor ?: LineupPlayer::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, List::class.java, Int::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                Position::class.java, String::class.java, Boolean::class.javaObjectType,
                LineupPlayerType::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // A set bit tells the synthetic constructor to use that parameter's default instead of the
        // passed value. For example, an object holding only "id" and "name" leaves mask
        // 0xfffffeef, so the other sixteen parameters take defaults while id and name keep what
        // was read; the trailing null fills the marker slot.
        return constructor.newInstance(
            countryCode,
            dateOfBirth,
            event,
            height,
            id,
            imgClub,
            imgIntl,
            jerseyNumber,
            name,
            nationality,
            order,
            placeOfBirth,
            played,
            position,
            preferredFoot,
            starter,
            type,
            weight,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LineupPlayer?) {
        // Null is rejected rather than written, so callers that need null output must wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is handed to the writer in this fixed order whatever its value; whether a null
        // value appears in the output depends on the nested adapter and the writer's null
        // settings.
        writer.beginObject()
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("date_of_birth")
        nullableStringAdapter.toJson(writer, value_.dateOfBirth)
        writer.name("event")
        nullableListOfNullableEventAdapter.toJson(writer, value_.event)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("img_club")
        nullableIntAdapter.toJson(writer, value_.imgClub)
        writer.name("img_intl")
        nullableIntAdapter.toJson(writer, value_.imgIntl)
        writer.name("jersey_number")
        nullableIntAdapter.toJson(writer, value_.jerseyNumber)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("nationality")
        nullableStringAdapter.toJson(writer, value_.nationality)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("place_of_birth")
        nullableStringAdapter.toJson(writer, value_.placeOfBirth)
        writer.name("played")
        nullableBooleanAdapter.toJson(writer, value_.played)
        writer.name("position")
        nullablePositionAdapter.toJson(writer, value_.position)
        writer.name("preferred_foot")
        nullableStringAdapter.toJson(writer, value_.preferredFoot)
        writer.name("starter")
        nullableBooleanAdapter.toJson(writer, value_.starter)
        writer.name("type")
        nullableLineupPlayerTypeAdapter.toJson(writer, value_.type)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }
}
