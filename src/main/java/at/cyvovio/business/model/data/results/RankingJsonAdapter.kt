/*
 * Converts Ranking objects to and from JSON objects whose snake_case keys map onto Ranking's
 * constructor parameters, using Moshi adapters for each field type. While reading, fromJson
 * records which of the six keys were seen in a bitmask. It builds the object with the plain
 * constructor when all six were seen. Otherwise it uses a reflected defaulting constructor that is
 * looked up once and cached. toJson writes all six fields back in a fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class RankingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ranking>() {
    /**
     * The index of each name in this list is the value selectName returns, and the when branches
     * in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type_id", "name", "year", "week",
            "gender", "competitor_rankings")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType as Type, emptySet(),
            "typeId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType as Type, emptySet(),
            "year")

    private val listOfCompetitorRankingAdapter: JsonAdapter<List<CompetitorRanking>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CompetitorRanking::class.java),
            emptySet(), "competitorRankings")

    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, each
     * just performs its own lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Ranking>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Ranking)"

    override fun fromJson(reader: JsonReader): Ranking {
        var typeId: Long = 0L
        var year: Int = 0
        var week: Int = 0
        // Every bit starts set; each key read clears bit n for option index n, so bits still set
        // mark parameters absent from the JSON.
        var mask = -1
        reader.beginObject()
        var name: String? = null
        var gender: String? = null
        var competitorRankings: List<CompetitorRanking>? = null
        while (reader.hasNext()) {
            // An explicit JSON null for any known key throws rather than being accepted.
            when (reader.selectName(options)) {
            0 -> {
                    typeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId",
                            "type_id", reader)
                    mask = mask and 1.inv()
                    }
            1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask = mask and 2.inv()
                    }
            2 -> {
                    year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year",
                            reader)
                    mask = mask and 4.inv()
                    }
            3 -> {
                    week = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("week", "week",
                            reader)
                    mask = mask and 8.inv()
                    }
            4 -> {
                    gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                            "gender", reader)
                    mask = mask and 16.inv()
                    }
            5 -> {
                    competitorRankings = listOfCompetitorRankingAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("competitorRankings", "competitor_rankings", reader)
                    mask = mask and 32.inv()
                    }
            -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning all six keys were present. If only
        // "week" is missing, 1, 2, 4, 16 and 32 are cleared, giving -56, so the else branch runs.
        if (mask == -64) {
            return Ranking(
                    typeId = typeId,
                    name = name!!,
                    year = year,
                    week = week,
                    gender = gender!!,
                    competitorRankings = competitorRankings!!
            )
        } else {
            val localConstructorRef = constructorRef
            // The field is read once into a local so the check and the use see the same value.
            val constructor: Constructor<Ranking> = if (localConstructorRef == null) {
                val newConstructor = Ranking::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = newConstructor
                newConstructor
            } else {
                localConstructorRef
            }
            // The mask tells the defaulting constructor which arguments to replace with defaults,
            // so the placeholder zeros and nulls for missing keys are not used. The trailing null
            // fills the marker parameter.
            return constructor.newInstance(
                    typeId,
                    name,
                    year,
                    week,
                    gender,
                    competitorRankings,
                    mask,
                    null
            )
        }
    }

    /**
     * Non-null only; a nullable value must be wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Ranking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type_id")
        longAdapter.toJson(writer, value_.typeId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("year")
        intAdapter.toJson(writer, value_.year)
        writer.name("week")
        intAdapter.toJson(writer, value_.week)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("competitor_rankings")
        listOfCompetitorRankingAdapter.toJson(writer, value_.competitorRankings)
        writer.endObject()
    }
}
