/*
 * Converts News objects to and from JSON objects with Moshi, handing each field's value to an
 * adapter obtained from the Moshi instance at construction. Reading matches keys against a fixed
 * name table and records in a bit mask which of the fifteen keys appeared. It builds News through
 * its ordinary constructor when every key was present. Otherwise it uses the Kotlin defaults
 * constructor, found once by reflection and then cached. Writing emits all fifteen keys in the
 * same order as the name table.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Sport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class NewsJsonAdapter(moshi: Moshi) : JsonAdapter<News>() {
    /**
     * The position of each name here is the index that selectName returns, and each index is tied
     * to one branch and one mask bit in fromJson, so reordering or inserting names means updating
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "entityId", "publishedAt",
            "title", "image", "description", "link", "type", "commentCount", "likes", "dislikes",
            "newsCategory", "newsImages", "newsSport", "sportDataUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * One String adapter serves every non-nullable String key, even though it is requested under
     * the entityId name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "entityId")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "commentCount")

    private val newsImagesAdapter: JsonAdapter<NewsImages> =
            moshi.adapter(NewsImages::class.java, emptySet(), "newsImages")

    /**
     * Typed as nullable so fromJson stores a null result, where the required fields throw
     * unexpectedNull instead.
     */
    private val nullableSportAdapter: JsonAdapter<Sport?> = moshi.adapter(Sport::class.java,
            emptySet(), "newsSport")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sportDataUrl")

    /**
     * Holds the defaults constructor after its first reflective lookup, and Volatile makes the
     * stored reference visible to other threads. Concurrent first calls may each do the lookup
     * before one write wins.
     */
    @Volatile
    private var constructorRef: Constructor<News>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("News").append(')')
    }

    /**
     * Reads exactly one JSON object. A key that is present with a null value throws for every
     * field except newsSport and sportDataUrl, while an absent key leaves that parameter to the
     * News constructor default.
     */
    override fun fromJson(reader: JsonReader): News {
        // The zero starting values of id and the three counts only fill primitive slots for the
        // reflective call. When their key is absent the mask bit stays set and the constructor
        // default is used instead.
        var id: Long? = 0.toLong()
        var entityId: String? = null
        var publishedAt: OffsetDateTime? = null
        var title: String? = null
        var image: String? = null
        var description: String? = null
        var link: String? = null
        var type: String? = null
        var commentCount: Int? = 0
        var likes: Int? = 0
        var dislikes: Int? = 0
        var newsCategory: String? = null
        var newsImages: NewsImages? = null
        var newsSport: Sport? = null
        var sportDataUrl: String? = null
        // Starts with all bits set, and key i clears bit i (id is bit 0, sportDataUrl is bit 14),
        // so a set bit among the low fifteen means that parameter was missing from the JSON. A
        // repeated key overwrites the earlier value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means a name not in options, and both the name and its value are
            // skipped, so unknown keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "entityId", "entityId", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("publishedAt", "publishedAt", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                            "image", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
                            "link", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    commentCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("commentCount", "commentCount", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes",
                            "likes", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    dislikes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikes",
                            "dislikes", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    newsCategory = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("newsCategory", "newsCategory", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    newsImages = newsImagesAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("newsImages", "newsImages", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    // A JSON null here is kept and still clears the bit, so an explicit null
                    // replaces the constructor default instead of falling back to it.
                    newsSport = nullableSportAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    sportDataUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
            }
        }
        reader.endObject()
        // After all fifteen keys, bits 0 through 14 are cleared from -1, which leaves 0xffff8000
        // as an Int, not 0. For example, if only likes is missing, bit 9 (0x200) stays set, the
        // mask is 0xffff8200 and the reflective path runs. On the direct path every non-null
        // assertion holds, because each required branch rejected null.
        return if (mask0 == 0xffff8000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            News(id as Long, entityId!!, publishedAt!!, title!!, image!!, description!!, link!!, type!!,
                    commentCount!!, likes!!, dislikes!!, newsCategory!!, newsImages!!, newsSport,
                    sportDataUrl)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<News> = this.constructorRef ?:
                    News::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, OffsetDateTime::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, NewsImages::class.java,
                    Sport::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the fifteen parameters, then the mask, whose set bits select the
            // defaults, then a null marker. Placeholder values for absent keys are still passed
            // but get replaced by the defaults.
            localConstructor.newInstance(id, entityId, publishedAt, title, image, description,
                    link, type, commentCount, likes, dislikes, newsCategory, newsImages, newsSport,
                    sportDataUrl, mask0, null)
        }
    }

    /**
     * A null News throws instead of producing JSON null, so a caller that needs null output must
     * wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: News?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and every property is written even when
        // it equals its constructor default.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("entityId")
        stringAdapter.toJson(writer, value_.entityId)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value_.publishedAt)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("commentCount")
        intAdapter.toJson(writer, value_.commentCount)
        writer.name("likes")
        intAdapter.toJson(writer, value_.likes)
        writer.name("dislikes")
        intAdapter.toJson(writer, value_.dislikes)
        writer.name("newsCategory")
        stringAdapter.toJson(writer, value_.newsCategory)
        writer.name("newsImages")
        newsImagesAdapter.toJson(writer, value_.newsImages)
        writer.name("newsSport")
        nullableSportAdapter.toJson(writer, value_.newsSport)
        writer.name("sportDataUrl")
        nullableStringAdapter.toJson(writer, value_.sportDataUrl)
        writer.endObject()
    }
}
