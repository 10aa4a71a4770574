/*
 * Converts Comment to and from a JSON object with fifteen named members, including a nested list
 * of child comments. fromJson reads each known member into a local slot and clears that member's
 * bit in a mask. It then builds the Comment through the primary constructor when every bit is
 * cleared. Otherwise it uses the Kotlin defaults constructor found by reflection, which fills
 * unread parameters from the class defaults. That reflective constructor is looked up once and
 * cached in constructorRef. toJson writes all fifteen members in the same fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class CommentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Comment>() {
  /**
   * The order of these names fixes the index selectName returns, so it must stay aligned with the
   * when branches in fromJson and with the bit each branch clears (index n clears bit 1 shl n).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "text",
      "createdAt", "user", "likes", "dislikes", "parentId", "postId", "priority", "childCount",
      "children", "isFlagged", "isVisible", "isDeleted")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "createdAt")

  private val nullableCommentUserAdapter: JsonAdapter<CommentUser?> =
      moshi.adapter<CommentUser?>(CommentUser::class.java, emptySet(), "user")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "likes")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "parentId")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "priority")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "childCount")

  /**
   * Children are parsed through the adapter Moshi returns for List<Comment>, so each child comment
   * goes through the same rules as its parent.
   */
  private val nullableListOfCommentAdapter: JsonAdapter<List<Comment>?> =
      moshi.adapter<List<Comment>?>(Types.newParameterizedType(List::class.java, Comment::class.java),
      emptySet(), "children")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isFlagged")

  /**
   * Caches the reflective constructor after the first object with missing members. Concurrent
   * first calls may each look it up, and any one stored result serves later calls.
   */
  @Volatile
  private var constructorRef: Constructor<Comment>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Comment)"

  override fun fromJson(reader: JsonReader): Comment {
    // Primitive slots start at zero or false because the reflective constructor rejects null for a
    // primitive parameter. The value is ignored when the mask bit tells the constructor to use the
    // default.
    var result0: Long? = 0L
    var result1: String? = null
    var result2: String? = null
    var result3: OffsetDateTime? = null
    var result4: CommentUser? = null
    var result5: Int? = 0
    var result6: Int? = 0
    var result7: Long? = null
    var result8: Long? = null
    var result9: Float? = null
    var result10: Int? = null
    var result11: List<Comment>? = null
    var result12: Boolean? = false
    var result13: Boolean? = false
    var result14: Boolean? = false
    // Each cleared bit marks a parameter that was read; set bits fall back to its default.
    var mask0 = -1
    reader.beginObject()
    result@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A required member that is present but null throws here rather than falling back to a
          // default.
          result0 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          result3 = offsetDateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("createdAt", "createdAt", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // For nullable members an explicit JSON null still clears the bit, so the Comment gets
          // null instead of whatever default the class declares.
          result4 = nullableCommentUserAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          result5 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          result6 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikes",
              "dislikes", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          result7 = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          result8 = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          result9 = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          result10 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          result11 = nullableListOfCommentAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          result12 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFlagged",
              "isFlagged", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          result13 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVisible",
              "isVisible", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          result14 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted",
              "isDeleted", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32768 has bits 0 to 14 clear and every higher bit set, which is the value after all fifteen
    // members were read. If only priority was missing, bit 0x200 stays set and mask0 is -32256, so
    // the reflective path below runs.
    if (mask0 == -32768) {
      // All parameters were present, call the primary constructor directly.
      return Comment(
          id = result0 as Long,
          title = result1 as String,
          text = result2 as String,
          createdAt = result3 as OffsetDateTime,
          user = result4,
          likes = result5 as Int,
          dislikes = result6 as Int,
          parentId = result7,
          postId = result8,
          priority = result9,
          childCount = result10,
          children = result11,
          isFlagged = result12 as Boolean,
          isVisible = result13 as Boolean,
          isDeleted = result14 as Boolean
      )
    }
    // Some parameters were missing, let the synthetic defaults constructor fill them in.
    val localConstructor: Constructor<Comment> = this.constructorRef
        ?: Comment::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, String::class.java, OffsetDateTime::class.java,
            CommentUser::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Long::class.javaObjectType, Long::class.javaObjectType, Float::class.javaObjectType,
            Int::class.javaObjectType, List::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Reached when nothing was cached yet. The parameter list ends with the mask Int and the
          // marker type, matching Kotlin's defaults-constructor signature.
          this.constructorRef = it
        }
    // Bits still set in mask0 make the constructor ignore the matching argument and use the
    // default. The trailing null fills the marker slot, which only distinguishes this
    // constructor's signature.
    return localConstructor.newInstance(result0, result1, result2, result3, result4, result5,
        result6, result7, result8, result9, result10, result11, result12, result13, result14,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Comment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every member is written in the options order, even when it equals a default. Nullable
    // members that are null come out as JSON null or are dropped, depending on the writer's
    // serializeNulls setting, and dropped ones are filled from defaults when read back.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("createdAt")
    offsetDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("user")
    nullableCommentUserAdapter.toJson(writer, value_.user)
    writer.name("likes")
    intAdapter.toJson(writer, value_.likes)
    writer.name("dislikes")
    intAdapter.toJson(writer, value_.dislikes)
    writer.name("parentId")
    nullableLongAdapter.toJson(writer, value_.parentId)
    writer.name("postId")
    nullableLongAdapter.toJson(writer, value_.postId)
    writer.name("priority")
    nullableFloatAdapter.toJson(writer, value_.priority)
    writer.name("childCount")
    nullableIntAdapter.toJson(writer, value_.childCount)
    writer.name("children")
    nullableListOfCommentAdapter.toJson(writer, value_.children)
    writer.name("isFlagged")
    booleanAdapter.toJson(writer, value_.isFlagged)
    writer.name("isVisible")
    booleanAdapter.toJson(writer, value_.isVisible)
    writer.name("isDeleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.endObject()
  }
}
