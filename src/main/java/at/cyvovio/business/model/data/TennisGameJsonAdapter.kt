/*
 * Converts a TennisGame to and from a JSON object with eleven keys through Moshi, several of them
 * in snake case such as home_score and server_name. Each field type has its own delegate adapter,
 * and type and period share one string adapter. fromJson accepts the keys in any order and tracks
 * in a bit mask which ones appeared. It then builds the game directly when all eleven were read,
 * or otherwise through a reflected constructor that receives the mask. toJson writes all eleven
 * keys in a fixed order with the same adapters, and the constructor cache is the only state kept
 * between calls.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Qualifier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class TennisGameJsonAdapter(moshi: Moshi) : JsonAdapter<TennisGame>() {
    /**
     * A name's position here is the index selectName returns, so branches 0 to 10 in fromJson
     * depend on this order. These are JSON names, which differ from the property names for
     * home_score, away_score, first_serve_fault and server_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "time", "period",
            "home_score", "away_score", "server", "result", "first_serve_fault", "points",
            "server_name")

    /**
     * Nullable adapters such as this one accept an explicit JSON null and store it as null, so
     * only server, points and server_name can reject null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "time")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "homeScore")

    /**
     * Non-null adapter, so an explicit JSON null for server makes fromJson throw.
     */
    private val qualifierAdapter: JsonAdapter<Qualifier> = moshi.adapter(Qualifier::class.java,
            emptySet(), "server")

    private val nullableTennisResultAdapter: JsonAdapter<TennisResult?> =
            moshi.adapter(TennisResult::class.java, emptySet(), "result")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "firstServeFault")

    /**
     * Builds the List<TennisPoint> parameterized type so each element is decoded by Moshi's
     * adapter for TennisPoint.
     */
    private val listOfTennisPointAdapter: JsonAdapter<List<TennisPoint>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TennisPoint::class.java),
                    emptySet(), "points")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "serverName")

    /**
     * Caches the reflected constructor; volatile so a value stored by one thread is seen by the
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<TennisGame>? = null

    /**
     * 32 is the exact length of "GeneratedJsonAdapter(TennisGame)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TennisGame").append(')')
    }

    override fun fromJson(reader: JsonReader): TennisGame {
        var id: Long? = null
        var type: String? = null
        var time: OffsetDateTime? = null
        var period: String? = null
        var homeScore: Int? = null
        var awayScore: Int? = null
        var server: Qualifier? = null
        var result: TennisResult? = null
        var firstServeFault: Boolean? = null
        var points: List<TennisPoint>? = null
        var serverName: String? = null
        // Reading option i clears bit i, from bit 0 for id through bit 10 for server_name.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    time = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    period = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    homeScore = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    awayScore = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    // unexpectedNull reports both names where they differ; for example, a null
                    // server_name is reported as serverName and server_name.
                    server = qualifierAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("server", "server", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    result = nullableTennisResultAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    firstServeFault = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    points = listOfTennisPointAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("points", "points", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    serverName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("serverName", "server_name", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Names not in options return -1, so the name and its whole value, nested
                    // objects included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 means bits 0 to 10 are all cleared. For example, JSON with only server,
        // points and server_name leaves 0xfffff9bf and takes the reflected path.
        return if (mask == 0xfffff800.toInt()) {
            TennisGame(
                    id = id,
                    type = type,
                    time = time,
                    period = period,
                    homeScore = homeScore,
                    awayScore = awayScore,
                    server = server!!,
                    result = result,
                    firstServeFault = firstServeFault,
                    points = points!!,
                    serverName = serverName!!
            )
        } else {
            val localConstructor = constructorRef
            val constructor: Constructor<TennisGame>
            if (localConstructor == null) {
                // The parameter types must match the synthetic constructor exactly: boxed Long,
                // Int and Boolean for the nullable properties, then a primitive int mask and the
                // marker class. Bits still set make that constructor use the parameter defaults.
                constructor = TennisGame::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                        String::class.java, OffsetDateTime::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, Qualifier::class.java,
                        TennisResult::class.java, Boolean::class.javaObjectType, List::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            } else {
                constructor = localConstructor
            }
            // Absent fields go in as null and are replaced by defaults through their set mask
            // bits; the final null fills the marker parameter.
            constructor.newInstance(id, type, time, period, homeScore, awayScore, server, result,
                    firstServeFault, points, serverName, mask, null)
        }
    }

    /**
     * A null game throws instead of writing JSON null, so callers need a nullSafe wrapper for
     * nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: TennisGame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Every key is written even when its value is null, and the nullable adapter writes the
        // null value itself.
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("time")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.time)
        writer.name("period")
        nullableStringAdapter.toJson(writer, value_.period)
        writer.name("home_score")
        nullableIntAdapter.toJson(writer, value_.homeScore)
        writer.name("away_score")
        nullableIntAdapter.toJson(writer, value_.awayScore)
        writer.name("server")
        qualifierAdapter.toJson(writer, value_.server)
        writer.name("result")
        nullableTennisResultAdapter.toJson(writer, value_.result)
        writer.name("first_serve_fault")
        nullableBooleanAdapter.toJson(writer, value_.firstServeFault)
        writer.name("points")
        // points and serverName are non-null properties, so the non-null adapters here always
        // receive a value.
        listOfTennisPointAdapter.toJson(writer, value_.points)
        writer.name("server_name")
        stringAdapter.toJson(writer, value_.serverName)
        writer.endObject()
    }
}
