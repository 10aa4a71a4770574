/*
 * Converts ScheduleByRound to and from a JSON object with the keys tournament, season and rounds,
 * handing each value to an adapter taken from the given Moshi instance; tournament and season are
 * looked up with the TournamentField and SeasonField qualifiers. fromJson records in a bit mask
 * which keys appeared and, when any is missing, builds the object through the Kotlin defaults
 * constructor so the data class defaults fill the gaps.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.SeasonField
import at.cyvovio.application.injection.TournamentField

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet
import kotlin.collections.setOf

@Suppress("UNCHECKED_CAST")
internal class ScheduleByRoundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduleByRound>() {
    /**
     * The key order fixes the indices selectName returns: 0 tournament, 1 season, 2 rounds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tournament", "season", "rounds")

  private val nullableTournamentAtTournamentFieldAdapter: JsonAdapter<Tournament?> =
      moshi.adapter(Tournament::class.java,
      setOf(TournamentField()), "tournament")

  private val nullableSeasonAtSeasonFieldAdapter: JsonAdapter<Season?> =
      moshi.adapter(Season::class.java,
      setOf(SeasonField()), "season")

  private val listOfRoundAdapter: JsonAdapter<List<Round>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Round::class.java), emptySet(),
      "rounds")

    // Cached defaults constructor, used when not every field was present in the JSON
    @Volatile
    private var constructorRef: Constructor<ScheduleByRound>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ScheduleByRound").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduleByRound {
        var tournament: Tournament? = null
        var season: Season? = null
        var rounds: List<Round>? = null
        // All bits start set; each key read clears its bit (1 tournament, 2 season, 4 rounds), and
        // a bit still set marks a field that needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tournament = this.nullableTournamentAtTournamentFieldAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    season = this.nullableSeasonAtSeasonFieldAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    // An explicit JSON null for rounds throws, whereas a missing rounds key falls
                    // back to the empty-list default.
                    rounds = this.listOfRoundAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rounds", "rounds", reader)
                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        // Reached only when all three keys appeared: -1 and ~1 and ~2 and ~4 gives 0xfffffff8.
        return if (mask0 == 0xfffffff8.toInt()) {
            ScheduleByRound(
              tournament = tournament,
              season = season,
              rounds = rounds as List<Round>
            )
        } else {
            // The reflective lookup runs once and is cached; concurrent callers can at worst
            // repeat it.
            val localConstructor: Constructor<ScheduleByRound> = this.constructorRef ?:
                ScheduleByRound::class.java.getDeclaredConstructor(Tournament::class.java, Season::class.java,
                List::class.java, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set mask bits make the constructor use defaults, e.g. 0xfffffffb (only rounds present)
      // defaults tournament and season; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          tournament,
          season,
          rounds,
          mask0,
          null
      )
        }
    }

    /**
     * Writes every key in fixed order and passes a null tournament or season on to its adapter
     * rather than skipping the name.
     */
    override fun toJson(writer: JsonWriter, value_: ScheduleByRound?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tournament")
        this.nullableTournamentAtTournamentFieldAdapter.toJson(writer, value_.tournament)
        writer.name("season")
        this.nullableSeasonAtSeasonFieldAdapter.toJson(writer, value_.season)
        writer.name("rounds")
        this.listOfRoundAdapter.toJson(writer, value_.rounds)
        writer.endObject()
    }
}
