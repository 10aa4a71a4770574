/*
 * Converts UserDto to and from a JSON object, with one Moshi adapter per field type, each resolved
 * once from the given Moshi instance. fromJson gathers each field into a local and records in a
 * bit mask which optional fields appeared. It then builds the object with the plain constructor,
 * or with the Kotlin defaults constructor, found by reflection and cached in constructorRef.
 * toJson writes all fourteen names in declaration order.
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class UserDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDto>() {
  /**
   * selectName returns a name's position in this list, so each index must match its branch number
   * in fromJson; names not listed yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email",
      "enabled", "blocked", "pro", "id", "hasPassword", "firstName", "lastName", "locale",
      "timeZone", "createdDate", "lastModifiedDate", "roles", "imageUrl")

  /**
   * Shared by the required email and id fields; the caller turns a JSON null from it into an error
   * instead of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  /**
   * Same element type as stringAdapter but declared nullable, used for the optional text fields so
   * that a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "createdDate")

  /**
   * Built as the parameterized type Set<RoleDto> so that Moshi supplies an adapter that reads each
   * element as RoleDto.
   */
  private val nullableSetOfRoleDtoAdapter: JsonAdapter<Set<RoleDto>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, RoleDto::class.java), emptySet(),
      "roles")

  @Volatile
  private var constructorRef: Constructor<UserDto>? = null

  /**
   * Capacity 29 is the exact length of the result, GeneratedJsonAdapter(UserDto).
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter").append("(").append("UserDto").append(')') }

  /**
   * Reads one object. Unknown names are skipped, and a repeated name overwrites the earlier value.
   * An explicit null for a required field fails at once with unexpectedNull. A required field that
   * never appears fails with missingProperty after the object ends.
   */
  override fun fromJson(reader: JsonReader): UserDto {
    var email: String? = null
    var enabled: Boolean? = null
    var blocked: Boolean? = null
    var pro: Boolean? = null
    var id: String? = null
    var hasPassword: Boolean? = null
    var firstName: String? = null
    var lastName: String? = null
    var locale: String? = null
    var timeZone: String? = null
    var createdDate: OffsetDateTime? = null
    var lastModifiedDate: OffsetDateTime? = null
    var roles: kotlin.collections.Set<RoleDto>? = null
    var imageUrl: String? = null
    // Every bit starts set. Bits 6 to 13 stand for the eight optional parameters in declaration
    // order, and a branch clears its bit when its name appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
              "email", reader)
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
              "enabled", reader)
        }
        2 -> {
          blocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blocked",
              "blocked", reader)
        }
        3 -> {
          pro = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pro", "pro", reader)
        }
        4 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        5 -> {
          hasPassword = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPassword",
              "hasPassword", reader)
        }
        6 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          // Clears bit 6 (0x40), the position of firstName among the parameters.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          locale = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          timeZone = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit null, so "timeZone": null yields null rather
          // than the "Z" default.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          createdDate = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          lastModifiedDate = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          roles = nullableSetOfRoleDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc03f is -1 with bits 6 to 13 cleared, so this holds only when all eight optional names
    // were read.
    if (mask0 == 0xffffc03f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserDto(
          email = email ?: throw Util.missingProperty("email", "email", reader),
          enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          blocked = blocked ?: throw Util.missingProperty("blocked", "blocked", reader),
          pro = pro ?: throw Util.missingProperty("pro", "pro", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          hasPassword = hasPassword ?: throw Util.missingProperty("hasPassword", "hasPassword",
              reader),
          firstName = firstName,
          lastName = lastName,
          locale = locale,
          timeZone = timeZone,
          createdDate = createdDate,
          lastModifiedDate = lastModifiedDate,
          roles = roles,
          imageUrl = imageUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserDto> = this.constructorRef ?:
          UserDto::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java, Set::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Set mask bits make the defaults constructor use the declared defaults. Example: if
      // firstName is the only optional name sent, mask0 is 0xffffffbf and bits 7 to 13 stay set.
      // lastName through imageUrl then take their defaults, and timeZone becomes "Z". The trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          email ?: throw Util.missingProperty("email", "email", reader),
          enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
          blocked ?: throw Util.missingProperty("blocked", "blocked", reader),
          pro ?: throw Util.missingProperty("pro", "pro", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          hasPassword ?: throw Util.missingProperty("hasPassword", "hasPassword", reader),
          firstName,
          lastName,
          locale,
          timeZone,
          createdDate,
          lastModifiedDate,
          roles,
          imageUrl,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Throws rather than writing a JSON null; callers that need null support wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UserDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Optional properties are written even when null; whether such a name and null pair reaches
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)

    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)

    writer.name("blocked")
    booleanAdapter.toJson(writer, value_.blocked)

    writer.name("pro")
    booleanAdapter.toJson(writer, value_.pro)

    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("hasPassword")
    booleanAdapter.toJson(writer, value_.hasPassword)

    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)

    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)

    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)

    writer.name("timeZone")
    nullableStringAdapter.toJson(writer, value_.timeZone)

    writer.name("createdDate")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.createdDate)

    writer.name("lastModifiedDate")
    nullableOffsetDateTimeAdapter.toJson(writer, value_.lastModifiedDate)

    writer.name("roles")
    nullableSetOfRoleDtoAdapter.toJson(writer, value_.roles)

    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)

    writer.endObject()
  }
}
