/*
 * Converts CommentUser to and from a JSON object with the keys id, username and profile_image,
 * passing each value to an adapter obtained from the Moshi instance. fromJson records in a bitmask
 * which keys it saw. When all three keys arrive it calls the constructor directly. Otherwise it
 * passes the mask to Kotlin's defaults constructor, so absent fields take CommentUser's defaults;
 * that constructor is looked up once and cached in constructorRef. toJson writes all three keys in
 * a fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommentUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentUser>() {
  /**
   * selectName returns an index into this list, so the order here fixes the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username",
      "profile_image")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "profileImage")

  /**
   * Volatile so other threads see a cached constructor; concurrent first calls may each do the
   * lookup, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<CommentUser>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CommentUser").append(')') }

  override fun fromJson(reader: JsonReader): CommentUser {
    var id: Long? = 0L
    var username: String? = null
    var profileImage: String? = null
    // Bit i set means key i was absent. For example, JSON with only id and username leaves
    // 0xfffffffc, so profileImage falls back to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = longAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            username = stringAdapter.fromJson(reader)
            if (username == null) {
                throw Util.unexpectedNull("username", "username", reader)
            }
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            // Null is accepted here, unlike for id and username, and it still counts as present.
            profileImage = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CommentUser(
          id = id!!,
          username = username!!,
          profileImage = profileImage
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          CommentUser::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return constructor.newInstance(
          id,
          username,
          profileImage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommentUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("profile_image")
    nullableStringAdapter.toJson(writer, value_.profileImage)
    writer.endObject()
  }
}
