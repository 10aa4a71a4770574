/*
 * Maps JSON objects to and from Video, using one Moshi adapter per field type and nullability,
 * with several fields sharing an adapter. fromJson matches each key against a fixed option table
 * and decodes its value. It then clears the bit in mask0 that matches the parameter's position, so
 * after the loop the mask shows which of the 22 parameters were absent. If none were, Video is
 * built directly; otherwise a cached reflective handle to Kotlin's synthetic defaults constructor
 * is called with the mask. toJson writes every field in the option table's order.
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

@Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
public class VideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Video>() {
  /**
   * Index order here is the contract with the when branches in fromJson: selectName returns a
   * key's position in this list, or -1 for any other key, so inserting or reordering a name means
   * renumbering the branches and mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "entityId", "publishedAt",
      "title", "image", "description", "link", "type", "commentCount", "likes", "dislikes",
      "videoLength", "videoType", "videoCategory", "tags", "videoSport", "embedSpotify",
      "embedApple", "isLivestream", "isLive", "liveAt", "matchId")

  /**
   * Non-null adapters like this one back fields whose JSON null is rejected with
   * Util.unexpectedNull; the separate nullable adapters below back fields that accept null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "entityId")

  /**
   * Moshi has no built-in OffsetDateTime adapter, so the Moshi passed in must have one registered
   * or this lookup throws when the adapter is created.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "publishedAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "image")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "commentCount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "videoLength")

  /**
   * Types.newParameterizedType builds the List<Tag> type so Moshi resolves a collection adapter
   * that decodes each element as Tag.
   */
  private val listOfTagAdapter: JsonAdapter<List<Tag>> =
      moshi.adapter<List<Tag>>(Types.newParameterizedType(List::class.java, Tag::class.java),
      emptySet(), "tags")

  private val nullableSportAdapter: JsonAdapter<Sport?> = moshi.adapter<Sport?>(Sport::class.java,
      emptySet(), "videoSport")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isLivestream")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "liveAt")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "matchId")

  @Volatile
  private var constructorRef: Constructor<Video>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Video)"

  override fun fromJson(reader: JsonReader): Video {
    // Primitive fields start at 0, 0L or false as placeholders; if their key is absent, the set
    // mask bit makes the synthetic constructor ignore the placeholder.
    var id: Long = 0L
    var entityId: String? = null
    var publishedAt: OffsetDateTime? = null
    var title: String? = null
    var image: String? = null
    var description: String? = null
    var link: String? = null
    var type: String? = null
    var commentCount: Int = 0
    var likes: Int = 0
    var dislikes: Int = 0
    var videoLength: Int? = null
    var videoType: String? = null
    var videoCategory: String? = null
    var tags: List<Tag>? = null
    var videoSport: Sport? = null
    var embedSpotify: String? = null
    var embedApple: String? = null
    var isLivestream: Boolean = false
    var isLive: Boolean = false
    var liveAt: OffsetDateTime? = null
    var matchId: Long? = null
    // All 32 bits start set; bit n is cleared when the key at index n is read, and bits 22 to 31
    // are never touched.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // 0xfffffffe clears bit 0; each later branch clears the next bit, e.g. index 8 uses
          // 0xfffffeff to clear bit 8.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          entityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityId",
              "entityId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("publishedAt", "publishedAt", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // JSON null is kept as null here and the bit is still cleared, so an explicit null
          // overrides any declared default.
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          description = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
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
          commentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount",
              "commentCount", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          dislikes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikes",
              "dislikes", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          videoLength = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          videoType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          videoCategory = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("videoCategory", "videoCategory", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // An empty array is accepted as an empty list; only JSON null is rejected.
          tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          videoSport = nullableSportAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          embedSpotify = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          embedApple = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          isLivestream = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isLivestream", "isLivestream", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          isLive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLive", "isLive",
              reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          liveAt = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          matchId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so the next
          // hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffc00000 is -1 with bits 0 to 21 cleared, meaning every one of the 22 keys was read, and
    // the !! below hold because each non-null branch throws rather than store null. Example: with
    // all keys but image and matchId, mask0 ends as 0xffe00010 (bits 4 and 21 still set), so the
    // reflective branch runs and only those two take defaults.
    if (mask0 == 0xffc00000.toInt()) {
      // Non-transient constructor parameters were all supplied, so invoke the constructor directly.
      @Suppress("UNCHECKED_CAST")
      return Video(
        id = id,
        entityId = entityId!!,
        publishedAt = publishedAt!!,
        title = title!!,
        image = image,
        description = description!!,
        link = link!!,
        type = type!!,
        commentCount = commentCount,
        likes = likes,
        dislikes = dislikes,
        videoLength = videoLength,
        videoType = videoType,
        videoCategory = videoCategory!!,
        tags = tags!!,
        videoSport = videoSport,
        embedSpotify = embedSpotify,
        embedApple = embedApple,
        isLivestream = isLivestream,
        isLive = isLive,
        liveAt = liveAt,
        matchId = matchId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructorRef = this.constructorRef
      // The lookup happens once per adapter instance; later calls reuse the cached handle.
      if (localConstructorRef == null) {
        // Parameter types must match Video's primary constructor in order, with primitives for
        // non-null Long, Int and Boolean and boxed types for nullable ones. They are followed by
        // one Int mask and the DefaultConstructorMarker that Kotlin appends to its defaults
        // constructor. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        localConstructorRef = Video::class.java.getDeclaredConstructor(java.lang.Long.TYPE,
            String::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Integer.TYPE, Integer.TYPE,
            Integer.TYPE, Integer::class.java, String::class.java, String::class.java, List::class.java, Sport::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, OffsetDateTime::class.java,
            java.lang.Long::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // Arguments follow the same order as the parameter types above; the trailing null fills the
      // marker parameter, and newInstance unboxes the boxed primitives.
      return localConstructorRef.newInstance(
        id,
        entityId,
        publishedAt,
        title,
        image,
        description,
        link,
        type,
        commentCount,
        likes,
        dislikes,
        videoLength,
        videoType,
        videoCategory,
        tags,
        videoSport,
        embedSpotify,
        embedApple,
        isLivestream,
        isLive,
        liveAt,
        matchId,
        mask0,
        null
      )
    }
  }

  /**
   * Nullable fields go through nullable adapters, so a null value is passed to the writer as JSON
   * null; whether the name and null are emitted depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Video?) {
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
    nullableStringAdapter.toJson(writer, value_.image)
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
    writer.name("videoLength")
    nullableIntAdapter.toJson(writer, value_.videoLength)
    writer.name("videoType")
    nullableStringAdapter.toJson(writer, value_.videoType)
    writer.name("videoCategory")
    stringAdapter.toJson(writer, value_.videoCategory)
    writer.name("tags")
    listOfTagAdapter.toJson(writer, value_.tags)
    writer.name("videoSport")
    nullableSportAdapter.toJson(writer, value_.videoSport)
    writer.name("embedSpotify")
    nullableStringAdapter.toJson(writer, value_.embedSpotify)
    writer.name("embedApple")
    nullableStringAdapter.toJson(writer, value_.embedApple)
    writer.name("isLivestream")
    booleanAdapter.toJson(writer, value_.isLivestream)
    writer.name("isLive")
    booleanAdapter.toJson(writer, value_.isLive)
    writer.name("liveAt")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.liveAt)
    writer.name("matchId")
    nullableLongAdapter.toJson(writer, value_.matchId)
    writer.endObject()
  }
}
