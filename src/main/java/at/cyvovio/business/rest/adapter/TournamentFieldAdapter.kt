package at.cyvovio.business.rest.adapter

import at.cyvovio.application.injection.TournamentField
import at.cyvovio.business.model.data.results.Tournament

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

/**
 * Adapter for `@TournamentField`-annotated properties that may arrive either as
 * an object or as a plain string.
 *
 * 1. If the token is an object → read the value as JSON and ask a **default** `Moshi`
 *    (constructed without factories) to produce the `Tournament` instance.
 * 2. If it is a string → wrap it into `Tournament(name = string)`.
 * 3. If `null` → propagate null.
 * 4. Any other token → skip value and return null.
 * 5. Any unexpected exception → swallow and return null.
 *
 * `@ToJson` simply returns the [Tournament] object as is.
 */
class TournamentFieldAdapter {

    /**
     * Converts JSON to a [Tournament] instance while tolerating
     * string-encoded `tournament` values.
     */
    @FromJson
    @TournamentField
    fun fromJson(reader: JsonReader): Tournament? {
        return try {
            when (reader.peek()) {
                JsonReader.Token.BEGIN_OBJECT -> {
                    // A JSON object never reads as null here; the guard only satisfies the
                    // nullable return type.
                    val obj = reader.readJsonValue() ?: return null
                    // Use a default Moshi without custom factories
                    val adapter = Moshi.Builder().build().adapter(Tournament::class.java)
                    adapter.fromJsonValue(obj)
                }
                JsonReader.Token.STRING -> {
                    val name = reader.nextString()
                    // A bare string is taken as the tournament's name with all other fields at their
                    // defaults.
                    Tournament(name = name)
                }
                JsonReader.Token.NULL -> {
                    reader.nextNull<Any>()
                    null
                }
                else -> {
                    // Skip any other token and return null
                    reader.skipValue()
                    null
                }
            }
        } catch (_: Exception) {
            // Any failure turns into null, so a malformed tournament never fails the parent
            // object.
            null
        }
    }

    @ToJson
    fun toJson(@TournamentField value: Tournament?): Any? = value
}
