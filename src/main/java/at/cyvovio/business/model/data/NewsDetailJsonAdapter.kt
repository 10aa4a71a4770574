/*
 * Converts NewsDetail objects to and from JSON objects through Moshi. Each property's value is
 * handed to an adapter that is looked up once per type when the adapter is built. fromJson accepts
 * keys in any order and records in a bitmask which of the sixteen properties appeared. It then
 * builds the object with a direct constructor call when all of them appeared, or otherwise through
 * a reflectively found defaults constructor that fills in the rest. toJson always writes all
 * sixteen keys in one fixed order, and the only mutable state is the cached reflective
 * constructor, shared by all calls on one adapter instance.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Sport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class NewsDetailJsonAdapter(moshi: Moshi) : JsonAdapter<NewsDetail>() {

    @Volatile
    private var constructorRef: Constructor<NewsDetail>? = null

    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson; for example "likes" is position 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "entityId", "publishedAt",
        "title", "image", "description", "link", "type", "commentCount", "likes", "dislikes",
        "newsCategory", "newsImages", "newsElements", "tags", "newsSport")

    /**
     * The third argument names the property for diagnostics only, and one adapter per type is
     * reused, so stringAdapter serves all seven string properties.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "entityId")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "commentCount")

    private val newsImagesAdapter: JsonAdapter<NewsImages> = moshi.adapter(NewsImages::class.java, emptySet(), "newsImages")

    private val listOfNewsElementAdapter: JsonAdapter<List<NewsElement>> = moshi.adapter(Types.newParameterizedType(List::class.java, NewsElement::class.java), emptySet(), "newsElements")

    private val listOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

    /**
     * The only adapter whose null result is kept rather than rejected, since newsSport may be
     * null.
     */
    private val nullableSportAdapter: JsonAdapter<Sport?> = moshi.adapter(Sport::class.java, emptySet(), "newsSport")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NewsDetail").append(')')
    }

    /**
     * Fails with Moshi's unexpected-null error when any key other than newsSport holds JSON null.
     * Unknown keys are skipped, and a repeated key overwrites the earlier value with no other
     * effect.
     */
    override fun fromJson(reader: JsonReader): NewsDetail? {
        // Numbers start at 0 and objects at null. These placeholders reach the constructor only
        // for absent keys, where the mask makes it use the declared defaults instead.
        var id: Long? = 0L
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
        var newsElements: List<NewsElement>? = null
        var tags: List<Tag>? = null
        var newsSport: Sport? = null
        // A set bit marks a property that was absent and takes its default value
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Each branch clears the bit whose position equals its option index, here bit
                    // 0 for id.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId", "entityId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount", "commentCount", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    dislikes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikes", "dislikes", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    newsCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsCategory", "newsCategory", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    newsImages = newsImagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsImages", "newsImages", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    newsElements = listOfNewsElementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsElements",
                        "newsElements", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    // Unlike the other branches, a JSON null is stored as is and still counts as
                    // present.
                    newsSport = nullableSportAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                else -> reader.skipName().also {
                    reader.skipValue() }
            }
        }
        reader.endObject()
        // All sixteen low bits cleared means every key appeared, so each !! below is on an
        // assigned value; the upper sixteen bits never change from their start. If only "title" is
        // missing, bit 3 stays set, mask0 is 0xffff0008, and the else branch runs.
        if (mask0 == 0xffff0000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return NewsDetail(
                id = id!!,
                entityId = entityId!!,
                publishedAt = publishedAt!!,
                title = title!!,
                image = image!!,
                description = description!!,
                link = link!!,
                type = type!!,
                commentCount = commentCount!!,
                likes = likes!!,
                dislikes = dislikes!!,
                newsCategory = newsCategory!!,
                newsImages = newsImages!!,
                newsElements = newsElements!!,
                tags = tags!!,
                newsSport = newsSport
            )
        } else {
            // The parameter list must match NewsDetail's constructor in order and type, followed
            // by the Int mask and the DEFAULT_CONSTRUCTOR_MARKER type; a mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = (this.constructorRef ?: NewsDetail::class.java.getDeclaredConstructor(
                Long::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                NewsImages::class.java,
                List::class.java,
                List::class.java,
                Sport::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
            // Absent properties receive their placeholder values, and the mask tells the
            // constructor which of them to replace with defaults. null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                entityId,
                publishedAt,
                title,
                image,
                description,
                link,
                type,
                commentCount, likes,
                dislikes,
                newsCategory,
                newsImages,
                newsElements,
                tags,
                newsSport,
                mask0,
                null
            )
        }
    }

    /**
     * Applies no default handling: every key is written in the same order as options, and
     * newsSport is passed to its adapter even when null.
     */
    override fun toJson(writer: JsonWriter, value_: NewsDetail?) {
        // A null NewsDetail is rejected here, so callers needing null output wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("newsElements")
        listOfNewsElementAdapter.toJson(writer, value_.newsElements)
        writer.name("tags")
        listOfTagAdapter.toJson(writer, value_.tags)
        writer.name("newsSport")
        nullableSportAdapter.toJson(writer, value_.newsSport)
        writer.endObject()
    }
}
