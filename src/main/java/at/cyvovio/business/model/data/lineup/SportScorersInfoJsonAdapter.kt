/*
 * Converts SportScorersInfo to and from a JSON object with Moshi. fromJson matches keys against a
 * fixed name list and decodes each value with a delegate adapter built once from the Moshi
 * instance. It records which keys were present in a bitmask, which picks either the plain
 * constructor or a cached reflective one that fills absent fields with defaults. toJson writes all
 * four fields through the same delegates.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SportScorersInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SportScorersInfo>() {
    /**
     * Index order here is the order of the when branches in fromJson: 0 id, 1 title, 2 top_points,
     * 3 tournament.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "top_points",
        "tournament")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableListOfNullableSportTopPointPlayerAdapter:
            JsonAdapter<List<SportTopPointPlayer?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SportTopPointPlayer::class.java),
            emptySet(), "topPoints")

    /**
     * Cached default-arguments constructor; volatile so a lookup by one thread is seen by others,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SportScorersInfo>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SportScorersInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): SportScorersInfo {
        var id: Long? = null
        var title: String? = null
        var topPoints: List<SportTopPointPlayer?>? = null
        var tournament: String? = null
        // All bits start set; each key read clears its bit, so a set bit marks a field absent from
        // the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    topPoints = nullableListOfNullableSportTopPointPlayerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    tournament = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared means every key was present, even with an explicit null value,
        // so the ordinary constructor suffices.
        if (mask0 == 0xfffffff0.toInt()) {
            return SportScorersInfo(
                id = id,
                title = title,
                topPoints = topPoints,
                tournament = tournament
            )
        } else {
            // Kotlin's synthetic constructor takes the mask and a marker; for example, reading
            // only id and title gives mask 0xfffffffc, so topPoints and tournament take their
            // declared defaults.
            val localConstructor: Constructor<SportScorersInfo> = this.constructorRef ?:
                    SportScorersInfo::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                            String::class.java, List::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id,
                title,
                topPoints,
                tournament,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SportScorersInfo?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("top_points")
        nullableListOfNullableSportTopPointPlayerAdapter.toJson(writer, value_.topPoints)
        writer.name("tournament")
        nullableStringAdapter.toJson(writer, value_.tournament)
        writer.endObject()
    }
}
