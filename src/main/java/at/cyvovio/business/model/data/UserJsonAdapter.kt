/*
 * Reads and writes User as a JSON object with the names id, username and email. fromJson stores
 * each known value in a local and clears one mask bit per property it sees. With all three present
 * it calls the primary constructor. Otherwise it passes the mask to the constructor that fills in
 * defaults, which is found by reflection and cached in constructorRef.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "email")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "username")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')')
    }

  override fun fromJson(reader: JsonReader): User {
    var id_: Long? = null
    var username_: String? = null
    var email_: String? = null
    // All bits start set. Bits 0, 1 and 2 stand for id, username and email, and each is cleared
    // when that name is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id throws a JsonDataException that names the property and
          // the reader's path.
          id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          username_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          email_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
              "email", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with its low three bits cleared is 0xfffffff8, reached only when all three names were
    // read. JSON with only id and email leaves 0xfffffffa, so it takes the reflective path.
    if (mask0 == 0xfffffff8.toInt()) {
      return User(
        id = id_ as Long,
        username = username_,
        email = email_ as String
      )
    }
    // A race between threads only repeats the lookup, and @Volatile makes a stored constructor
    // visible to other threads.
    val localConstructor: Constructor<User> = this.constructorRef ?:
        User::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id_,
      username_,
      email_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
