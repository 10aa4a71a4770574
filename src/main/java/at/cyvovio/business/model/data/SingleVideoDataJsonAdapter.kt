/*
 * Converts a SingleVideoData to and from a flat JSON object with fifteen named fields. The
 * constructor asks Moshi once for one adapter per value type (Int, String, Long, OffsetDateTime
 * and List of Tag), and every read and write reuses them. Reading matches each key by its index in
 * a fixed options table, holds values in nullable locals, and builds the object only after the
 * closing brace. Writing emits the same fifteen names in the same fixed order. Only tags may be
 * absent or null; every other field must appear with a non-null value.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * All five adapters are requested from the given Moshi at construction, so a Moshi that cannot
 * supply an OffsetDateTime or Tag adapter fails when this class is built, before any JSON is
 * parsed.
 */
class SingleVideoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SingleVideoData>() {

    /** Options for reading the data as a JSON object. */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "commentCount",
        "description",
        "dislikes",
        "entityId",
        "id",
        "image",
        "likes",
        "link",
        "publishedAt",
        "tags",
        "title",
        "type",
        "videoCategory",
        "videoLength",
        "videoType"
    )

    /** JsonAdapter to read and write integers */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "commentCount"
    )

    /** JsonAdapter to read and write strings */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    /** JsonAdapter to read and write longs */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id"
    )

    /** JsonAdapter to read and write OffsetDateTime */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "publishedAt"
    )

    /**
     * Built from a parameterized List<Tag> type so that Moshi looks up the element adapter for
     * Tag; it is typed nullable because tags is the one field read and written without a null
     * check.
     */
    private val nullableListOfTagAdapter: JsonAdapter<List<Tag>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Tag::class.java
        ),
        emptySet(),
        "tags"
    )

    /**
     * The builder capacity 37 is the exact length of the appended text: 20 for
     * GeneratedJsonAdapter, 2 for the parentheses and 15 for SingleVideoData.
     */
    override fun toString(): String = StringBuilder(37)
        .append("GeneratedJsonAdapter(SingleVideoData)").toString()

    /**
     * Expects the reader to be at the start of an object and consumes that object through its
     * closing brace.
     */
    override fun fromJson(reader: JsonReader): SingleVideoData {
        reader.beginObject()
        // Every field starts as null, so after the loop a null means the key never appeared; if a
        // key appears twice, the later value overwrites the earlier one.
        var commentCount: Int? = null
        var description: String? = null
        var dislikes: Int? = null
        var entityId: String? = null
        var id: Long? = null
        var image: String? = null
        var likes: Int? = null
        var link: String? = null
        var publishedAt: OffsetDateTime? = null
        var tags: List<Tag>? = null
        var title: String? = null
        var type: String? = null
        var videoCategory: String? = null
        var videoLength: Int? = null
        var videoType: String? = null
        // Keys may arrive in any order, because each one is matched by name rather than by
        // position.
        while (reader.hasNext()) {
            // selectName returns the key's position in options, from 0 for commentCount to 14 for
            // videoType, or -1 for an unlisted key; these numbers pick the branches below, so
            // reordering options would send values to the wrong fields.
            when (reader.selectName(options)) {
                // A literal JSON null throws at once with an error naming commentCount and the
                // reader's path; this is separate from the missing-key error raised after the
                // loop.
                0 -> commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "commentCount",
                    "commentCount",
                    reader
                )
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description",
                    reader
                )
                2 -> dislikes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dislikes",
                    "dislikes",
                    reader
                )
                3 -> entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "entityId",
                    "entityId",
                    reader
                )
                // id is read with the Long adapter, so a value such as 5000000000 reads; the count
                // and length fields use the Int adapter, which rejects a number that large.
                4 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                5 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "image",
                    "image",
                    reader
                )
                6 -> likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "likes",
                    "likes",
                    reader
                )
                7 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "link",
                    "link",
                    reader
                )
                // The date text is parsed entirely by the OffsetDateTime adapter that Moshi
                // supplies; this branch adds only the null check.
                8 -> publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publishedAt",
                    "publishedAt",
                    reader
                )
                // There is no null check here: an explicit null and a missing key both leave tags
                // null, and that null goes straight to the constructor.
                9 -> tags = nullableListOfTagAdapter.fromJson(reader)
                10 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                11 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                12 -> videoCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "videoCategory",
                    "videoCategory",
                    reader
                )
                13 -> videoLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "videoLength",
                    "videoLength",
                    reader
                )
                14 -> videoType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "videoType",
                    "videoType",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must run first because an unmatched selectName leaves the key
                    // unread; skipValue then discards the whole value, including any nested object
                    // or array.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required-field checks, so a missing field is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // A required field that is still null here means its key never appeared, and it throws a
        // missing-property error; if several are missing, only the first in this argument order,
        // starting with commentCount, is reported.
        return SingleVideoData(
            commentCount = commentCount ?: throw Util.missingProperty(
                "commentCount",
                "commentCount",
                reader
            ),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            dislikes = dislikes ?: throw Util.missingProperty(
                "dislikes",
                "dislikes",
                reader
            ),
            entityId = entityId ?: throw Util.missingProperty(
                "entityId",
                "entityId",
                reader
            ),
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ),
            image = image ?: throw Util.missingProperty(
                "image",
                "image",
                reader
            ),
            likes = likes ?: throw Util.missingProperty(
                "likes",
                "likes",
                reader
            ),
            link = link ?: throw Util.missingProperty(
                "link",
                "link",
                reader
            ),
            publishedAt = publishedAt ?: throw Util.missingProperty(
                "publishedAt",
                "publishedAt",
                reader
            ),
            tags = tags,
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader
            ),
            type = type ?: throw Util.missingProperty(
                "type",
                "type",
                reader
            ),
            videoCategory = videoCategory ?: throw Util.missingProperty(
                "videoCategory",
                "videoCategory",
                reader
            ),
            videoLength = videoLength ?: throw Util.missingProperty(
                "videoLength",
                "videoLength",
                reader
            ),
            videoType = videoType ?: throw Util.missingProperty(
                "videoType",
                "videoType",
                reader
            )
        )
    }

    /**
     * A null value is rejected outright; a caller that wants JSON null must use the nullSafe
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: SingleVideoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fifteen keys are written on every call, in the same order as options, with each
        // value passed to the adapter for its type.
        writer.beginObject()
        writer.name("commentCount")
        intAdapter.toJson(writer, value_.commentCount)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("dislikes")
        intAdapter.toJson(writer, value_.dislikes)
        writer.name("entityId")
        stringAdapter.toJson(writer, value_.entityId)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("likes")
        intAdapter.toJson(writer, value_.likes)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value_.publishedAt)
        writer.name("tags")
        // tags is the only value passed on without a guarantee that it is non-null.
        nullableListOfTagAdapter.toJson(writer, value_.tags)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("videoCategory")
        stringAdapter.toJson(writer, value_.videoCategory)
        writer.name("videoLength")
        intAdapter.toJson(writer, value_.videoLength)
        writer.name("videoType")
        stringAdapter.toJson(writer, value_.videoType)
        writer.endObject()
    }
}
