/*
 * Converts LiveTicker objects to and from JSON objects through Moshi. For each JSON key it uses
 * one of the sub-adapters fetched from the Moshi instance at construction. fromJson reads keys in
 * any order and records in a 32-bit mask which of the 28 properties appeared. It then builds the
 * object either directly or through the constructor Kotlin provides for default arguments, which
 * it looks up once and caches. toJson writes all 28 properties in a fixed order under the same
 * snake_case keys that fromJson reads.
 */
package at.cyvovio.business.model.data

import at.cyvovio.application.injection.StringBoolean
import at.cyvovio.business.model.data.results.Qualifier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.time.OffsetDateTime

/**
 * Each instance holds its own sub-adapters and constructor cache, so it needs the Moshi instance
 * that already has adapters registered for the nested types and for the StringBoolean qualifier.
 */
class LiveTickerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveTicker>() {

    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson match on. Reordering, inserting or removing a name means updating both
     * the branch index and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "time", "match_clock", "title",
        "source", "text", "match_time", "competitor", "points", "x", "y", "home_score", "away_score", "stoppage_time",
        "stoppage_time_clock", "period", "period_type", "outcome", "players", "runner", "jumper", "embed", "player",
        "player_in", "player_out", "assist", "goal_scorer")

    /**
     * All sub-adapters are resolved once here and reused on every call; the last argument labels
     * the property the adapter is for.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val liveTickerTypeAdapter: JsonAdapter<LiveTickerType> = moshi.adapter(LiveTickerType::class.java,
        emptySet(), "type")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java,
        emptySet(), "time")

    /**
     * Several String? properties share this one adapter (match_clock, source, stoppage_time_clock,
     * period_type and outcome), not only matchClock.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "matchClock")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "matchTime")

    private val nullableQualifierAdapter: JsonAdapter<Qualifier?> = moshi.adapter(Qualifier::class.java,
        emptySet(), "competitor")

    private val nullableListOfLiveTickerPlayerAdapter: JsonAdapter<List<LiveTickerPlayer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LiveTickerPlayer::class.java), emptySet(),
            "players")

    private val nullableSkiRacerAdapter: JsonAdapter<SkiRacer?> = moshi.adapter(SkiRacer::class.java,
        emptySet(), "runner")

    /**
     * The embed value is read and written through whatever adapter Moshi has registered for
     * Boolean with the StringBoolean qualifier, not the plain Boolean adapter.
     */
    private val nullableBooleanAtStringBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, setOf(StringBoolean()), "embed")

    private val nullableLiveTickerPlayerAdapter: JsonAdapter<LiveTickerPlayer?> =
        moshi.adapter(LiveTickerPlayer::class.java, emptySet(), "player")

    /**
     * Lazily filled cache for the defaults constructor. If two threads race, each only repeats the
     * reflective lookup and stores an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<LiveTicker>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveTicker)"
    }

    /**
     * Keys absent from the JSON leave their mask bit set so that LiveTicker's default applies. An
     * explicit JSON null for an optional key clears the bit and passes null, overriding the
     * default.
     */
    override fun fromJson(reader: JsonReader): LiveTicker {
        // The 0L here is only a placeholder. When id is missing, bit 0 stays set and the
        // constructor ignores this value in favour of the default.
        var id: Long? = 0L
        reader.beginObject()
        // A set bit marks a parameter absent from the JSON, whose default value is then used.
        var mask = -1
        var type: LiveTickerType? = null
        var time: OffsetDateTime? = null
        var matchClock: String? = null
        var title: String? = null
        var source: String? = null
        var text: String? = null
        var matchTime: Int? = null
        var competitor: Qualifier? = null
        var points: Int? = null
        var x: Int? = null
        var y: Int? = null
        var homeScore: Int? = null
        var awayScore: Int? = null
        var stoppageTime: Int? = null
        var stoppageTimeClock: String? = null
        var period: Int? = null
        var periodType: String? = null
        var outcome: String? = null
        var players: List<LiveTickerPlayer>? = null
        var runner: SkiRacer? = null
        var jumper: SkiRacer? = null
        var embed: Boolean? = null
        var player: LiveTickerPlayer? = null
        var playerIn: LiveTickerPlayer? = null
        var playerOut: LiveTickerPlayer? = null
        var assist: LiveTickerPlayer? = null
        var goalScorer: LiveTickerPlayer? = null
        // Duplicate keys are read again and the last value wins; clearing an already-cleared bit
        // changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not listed in options are consumed with their values and ignored, so
                    // extra fields in the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id, type, time, title and text reject an explicit JSON null with a
                    // JsonDataException naming the property and the reader path.
                    id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    type = this.liveTickerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    time = this.offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    // Optional properties accept null from the sub-adapter as an ordinary value.
                    matchClock = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    source = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    matchTime = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    competitor = this.nullableQualifierAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    points = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    x = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    y = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    homeScore = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    awayScore = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    stoppageTime = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    stoppageTimeClock = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    period = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    periodType = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    outcome = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    players = this.nullableListOfLiveTickerPlayerAdapter.fromJson(reader)
                    mask = mask and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    runner = this.nullableSkiRacerAdapter.fromJson(reader)
                    mask = mask and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    jumper = this.nullableSkiRacerAdapter.fromJson(reader)
                    mask = mask and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    embed = this.nullableBooleanAtStringBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    player = this.nullableLiveTickerPlayerAdapter.fromJson(reader)
                    mask = mask and 0xFF7FFFFF.toInt()
                }
                24 -> {
                    playerIn = this.nullableLiveTickerPlayerAdapter.fromJson(reader)
                    mask = mask and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    playerOut = this.nullableLiveTickerPlayerAdapter.fromJson(reader)
                    mask = mask and 0xFDFFFFFF.toInt()
                }
                26 -> {
                    assist = this.nullableLiveTickerPlayerAdapter.fromJson(reader)
                    mask = mask and 0xFBFFFFFF.toInt()
                }
                27 -> {
                    goalScorer = this.nullableLiveTickerPlayerAdapter.fromJson(reader)
                    mask = mask and 0xF7FFFFFF.toInt()
                }
            }
        }
        reader.endObject()
        // -268435456 is 0xF0000000, the value left when all 28 low bits have been cleared. Only
        // then does every property have a JSON value and the primary constructor can be called
        // directly, which is why the !! on the required properties cannot fail here. For example,
        // a payload lacking only goal_scorer leaves 0xF8000000 and takes the else branch.
        if (mask == -268435456) {
            return LiveTicker(
                id!!, type!!, time!!, matchClock, title!!, source, text!!, matchTime, competitor, points,
                x, y, homeScore, awayScore, stoppageTime, stoppageTimeClock, period, periodType, outcome,
                players, runner, jumper, embed, player, playerIn, playerOut, assist, goalScorer
            )
        } else {
            // The field is read once into a local so the check and the later use see the same
            // reference.
            val localConstructor = this.constructorRef
            // The parameter types must match LiveTicker's primary constructor in order, with
            // MutableList standing for java.util.List and Long as the primitive. They are followed
            // by the Int mask and the marker class that identify the defaults constructor. A
            // change to LiveTicker's parameters requires the same change here.
            val localConstructor2 = localConstructor ?: LiveTicker::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, 
                LiveTickerType::class.java, 
                OffsetDateTime::class.java, 
                String::class.java, 
                String::class.java, 
                String::class.java, 
                String::class.java, 
                Int::class.javaObjectType,
                Qualifier::class.java, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                String::class.java,
                Int::class.javaObjectType, 
                String::class.java, 
                String::class.java, 
                MutableList::class.java, 
                SkiRacer::class.java, 
                SkiRacer::class.java, 
                Boolean::class.javaObjectType, 
                LiveTickerPlayer::class.java, 
                LiveTickerPlayer::class.java, 
                LiveTickerPlayer::class.java, 
                LiveTickerPlayer::class.java, 
                LiveTickerPlayer::class.java,
                Int::class.javaPrimitiveType, 
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Thirty slots hold the 28 property values, then the mask, then the marker.
            val args = arrayOfNulls<Any>(30)
            // Slot order must follow the constructor parameter order above. Values in slots whose
            // mask bit is set are ignored and the parameter default is used instead.
            args[0] = id
            args[1] = type
            args[2] = time
            args[3] = matchClock
            args[4] = title
            args[5] = source
            args[6] = text
            args[7] = matchTime
            args[8] = competitor
            args[9] = points
            args[10] = x
            args[11] = y
            args[12] = homeScore
            args[13] = awayScore
            args[14] = stoppageTime
            args[15] = stoppageTimeClock
            args[16] = period
            args[17] = periodType
            args[18] = outcome
            args[19] = players
            args[20] = runner
            args[21] = jumper
            args[22] = embed
            args[23] = player
            args[24] = playerIn
            args[25] = playerOut
            args[26] = assist
            args[27] = goalScorer
            // Bits 28 to 31 remain set, but only the bits for the 28 parameters select defaults.
            args[28] = mask
            // The marker parameter only distinguishes this constructor's signature, so null is
            // passed.
            args[29] = null

            // Reflection exceptions, such as an InvocationTargetException wrapping a failure
            // inside LiveTicker's initialisation, propagate to the caller.
            return localConstructor2.newInstance(*args)
        }
    }

    /**
     * A null LiveTicker is rejected rather than written as JSON null; callers wanting that must
     * use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LiveTicker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every property is written, including nulls. Whether a key with a null value actually
            // appears in the output depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("id")
            this.longAdapter.toJson(writer, value_.id)
            writer.name("type")
            this.liveTickerTypeAdapter.toJson(writer, value_.type)
            writer.name("time")
            this.offsetDateTimeAdapter.toJson(writer, value_.time)
            writer.name("match_clock")
            this.nullableStringAdapter.toJson(writer, value_.matchClock)
            writer.name("title")
            this.stringAdapter.toJson(writer, value_.title)
            writer.name("source")
            this.nullableStringAdapter.toJson(writer, value_.source)
            writer.name("text")
            this.stringAdapter.toJson(writer, value_.text)
            writer.name("match_time")
            this.nullableIntAdapter.toJson(writer, value_.matchTime)
            writer.name("competitor")
            this.nullableQualifierAdapter.toJson(writer, value_.competitor)
            writer.name("points")
            this.nullableIntAdapter.toJson(writer, value_.points)
            writer.name("x")
            this.nullableIntAdapter.toJson(writer, value_.x)
            writer.name("y")
            this.nullableIntAdapter.toJson(writer, value_.y)
            writer.name("home_score")
            this.nullableIntAdapter.toJson(writer, value_.homeScore)
            writer.name("away_score")
            this.nullableIntAdapter.toJson(writer, value_.awayScore)
            writer.name("stoppage_time")
            this.nullableIntAdapter.toJson(writer, value_.stoppageTime)
            writer.name("stoppage_time_clock")
            this.nullableStringAdapter.toJson(writer, value_.stoppageTimeClock)
            writer.name("period")
            this.nullableIntAdapter.toJson(writer, value_.period)
            writer.name("period_type")
            this.nullableStringAdapter.toJson(writer, value_.periodType)
            writer.name("outcome")
            this.nullableStringAdapter.toJson(writer, value_.outcome)
            writer.name("players")
            this.nullableListOfLiveTickerPlayerAdapter.toJson(writer, value_.players)
            writer.name("runner")
            this.nullableSkiRacerAdapter.toJson(writer, value_.runner)
            writer.name("jumper")
            this.nullableSkiRacerAdapter.toJson(writer, value_.jumper)
            writer.name("embed")
            this.nullableBooleanAtStringBooleanAdapter.toJson(writer, value_.embed)
            writer.name("player")
            this.nullableLiveTickerPlayerAdapter.toJson(writer, value_.player)
            writer.name("player_in")
            this.nullableLiveTickerPlayerAdapter.toJson(writer, value_.playerIn)
            writer.name("player_out")
            this.nullableLiveTickerPlayerAdapter.toJson(writer, value_.playerOut)
            writer.name("assist")
            this.nullableLiveTickerPlayerAdapter.toJson(writer, value_.assist)
            writer.name("goal_scorer")
            this.nullableLiveTickerPlayerAdapter.toJson(writer, value_.goalScorer)
            // The key order written here matches the options list, although fromJson does not
            // depend on that order.
            writer.endObject()
        }
    }
}
