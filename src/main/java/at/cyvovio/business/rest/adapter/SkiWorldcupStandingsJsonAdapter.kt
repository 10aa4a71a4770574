/*
 * Deserializes ski worldcup standings whose runners and countries fields may arrive either as maps
 * or as arrays, and serializes them back. fromJson walks the object's keys once and fills three
 * locals that start at empty or default values, so absent keys keep those defaults. It then builds
 * SkiWorldcupStandings from the locals. The nested adapters are built lazily from the Moshi
 * instance the Factory receives. toJson writes the same three keys the reader looks for.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.ski.SkiWorldcupRunner
import at.cyvovio.business.model.data.ski.SkiWorldcupStandings
import at.cyvovio.business.model.data.ski.SkiWorldcupStatistics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

class SkiWorldcupStandingsJsonAdapter(private val moshi: Moshi) :
    JsonAdapter<SkiWorldcupStandings>() {

    /**
     * Adapter for the string-keyed runners map. It is created on first access, so constructing
     * this class does not yet ask Moshi for a SkiWorldcupRunner adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private val runnersMapAdapter: JsonAdapter<Map<String, SkiWorldcupRunner>> by lazy {
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            SkiWorldcupRunner::class.java
        )
        moshi.adapter(type)
    }

    @Suppress("UNCHECKED_CAST")
    private val countriesMapAdapter: JsonAdapter<Map<String, String>> by lazy {
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )
        moshi.adapter(type)
    }

    /**
     * Built lazily like the map adapters, from the same Moshi instance.
     */
    private val statisticsAdapter: JsonAdapter<SkiWorldcupStatistics> by lazy {
        moshi.adapter(SkiWorldcupStatistics::class.java)
    }

    override fun fromJson(reader: JsonReader): SkiWorldcupStandings {
        var runners: Map<String, SkiWorldcupRunner> = emptyMap()
        var statistics: SkiWorldcupStatistics = SkiWorldcupStatistics()
        var countries: Map<String, String> = emptyMap()
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "runners" -> {
                    // Handle both Map and List cases
                    try {
                        // peekJson returns a separate reader over the upcoming value, so checking
                        // its first token consumes nothing from reader. For "runners": [] the
                        // value is skipped and runners stays empty; "runners": {"a": {...}} goes
                        // to runnersMapAdapter and yields a one-entry map.
                        val peekJson = reader.peekJson()
                        if (peekJson.peek() == com.squareup.moshi.JsonReader.Token.BEGIN_ARRAY) {
                            // If it's an array, skip it and use empty map
                            reader.skipValue()
                            runners = emptyMap()
                        } else {
                            // If it's a map, parse it normally
                            runners = runnersMapAdapter.fromJson(reader) ?: emptyMap()
                        }
                    } catch (e: Exception) {
                        // If anything fails, skip and use empty map
                        reader.skipValue()
                        runners = emptyMap()
                    }
                }
                "statistics" -> {
                    // A JSON null here makes the adapter return null, which is replaced by a
                    // default-constructed statistics object.
                    statistics = statisticsAdapter.fromJson(reader) ?: SkiWorldcupStatistics()
                }
                "countries" -> {
                    // Handle both Map and List cases
                    try {
                        // Same array-or-object check as for runners: an array such as [] gives an
                        // empty countries map, and an object is read as string-to-string pairs.
                        val peekJson = reader.peekJson()
                        if (peekJson.peek() == com.squareup.moshi.JsonReader.Token.BEGIN_ARRAY) {
                            // If it's an array, skip it and use empty map
                            reader.skipValue()
                            countries = emptyMap()
                        } else {
                            // If it's a map, parse it normally
                            countries = countriesMapAdapter.fromJson(reader) ?: emptyMap()
                        }
                    } catch (e: Exception) {
                        // If anything fails, skip and use empty map
                        reader.skipValue()
                        countries = emptyMap()
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        
        return SkiWorldcupStandings(runners, statistics, countries)
    }

    override fun toJson(writer: JsonWriter, value: SkiWorldcupStandings?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        
        // All three keys are written in a fixed order even when the maps are empty, matching the
        // keys fromJson reads.
        writer.beginObject()
        writer.name("runners")
        runnersMapAdapter.toJson(writer, value.runners)
        writer.name("statistics")
        statisticsAdapter.toJson(writer, value.statistics)
        writer.name("countries")
        countriesMapAdapter.toJson(writer, value.countries)
        writer.endObject()
    }

    class Factory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // Matches only the exact SkiWorldcupStandings class and ignores annotations. Returning
            // null lets Moshi consult its other factories for every other type.
            return if (type == SkiWorldcupStandings::class.java) {
                SkiWorldcupStandingsJsonAdapter(moshi)
            } else {
                null
            }
        }
    }
}
