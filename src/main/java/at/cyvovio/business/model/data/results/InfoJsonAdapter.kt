/*
 * Maps Info to and from a JSON object with twelve string-valued keys through Moshi. tech_delegate
 * goes through a non-null string adapter, and the other eleven share one nullable adapter.
 * fromJson clears one mask bit per key it reads. It then calls the constructor directly when all
 * twelve keys were present, or reflectively calls the defaults constructor so that absent
 * properties take their declared defaults. toJson writes every property in a fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfoJsonAdapter(moshi: Moshi) : JsonAdapter<Info>() {
  public override fun toString(): String = "GeneratedJsonAdapter(Info)"

  /**
   * Option indices 0 to 11 follow this order, and the branch for index i in fromJson clears bit i
   * of mask0, so any reordering here must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tech_delegate",
      "tech_delegate2", "judgeA", "judgeB", "judgeC", "judgeD", "judgeE", "chief_of_race",
      "course_name", "altitude_start", "altitude_finish", "vertical_drop")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "techDelegate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "techDelegate2")

  /**
   * Resolved lazily on the first call that needs defaults and reused afterwards; volatile so the
   * cached value is visible across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Info>? = null

  override fun fromJson(reader: JsonReader): Info {
    var techDelegate: String? = null
    var techDelegate2: String? = null
    var judgea: String? = null
    var judgeb: String? = null
    var judgec: String? = null
    var judged: String? = null
    var judgee: String? = null
    var chiefOfRace: String? = null
    var courseName: String? = null
    var altitudeStart: String? = null
    var altitudeFinish: String? = null
    var verticalDrop: String? = null
    // Starts with every bit set. Bits 0 to 11 match the twelve parameters in constructor order,
    // and a bit still set when the object ends tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for tech_delegate fails at once with an error naming both property and
          // key, whereas an absent key just leaves bit 0 set.
          techDelegate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("techDelegate",
              "tech_delegate", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          techDelegate2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          judgea = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          judgeb = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          judgec = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          judged = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          judgee = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          chiefOfRace = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          courseName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          altitudeStart = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          altitudeFinish = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          verticalDrop = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
      }
    }
    reader.endObject()
    // -4096 equals the inverse of 0xFFF, so bits 0 to 11 are all clear and every key was read. A
    // duplicate key overwrites the earlier value and clears the same bit again.
    if (mask0 == -4096) {
      // All parameters with defaults are set, invoke the constructor directly
      return Info(
        techDelegate = techDelegate!!,
        techDelegate2 = techDelegate2,
        judgeA = judgea,
        judgeB = judgeb,
        judgeC = judgec,
        judgeD = judged,
        judgeE = judgee,
        chiefOfRace = chiefOfRace,
        courseName = courseName,
        altitudeStart = altitudeStart,
        altitudeFinish = altitudeFinish,
        verticalDrop = verticalDrop
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes default-constructor marker)
      val localConstructor: Constructor<Info> = this.constructorRef ?:
          Info::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: with only tech_delegate and course_name present, mask0 = -1 and ~0x1 and ~0x100 =
      // -258. Bits 1 to 7 and 9 to 11 stay set, so those ten properties come from defaults, and
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          techDelegate,
          techDelegate2,
          judgea,
          judgeb,
          judgec,
          judged,
          judgee,
          chiefOfRace,
          courseName,
          altitudeStart,
          altitudeFinish,
          verticalDrop,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Info?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all twelve keys no matter which ones were present when read. Null properties go
    // through the nullable adapter, and whether their keys appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("tech_delegate")
    stringAdapter.toJson(writer, value_.techDelegate)
    writer.name("tech_delegate2")
    nullableStringAdapter.toJson(writer, value_.techDelegate2)
    writer.name("judgeA")
    nullableStringAdapter.toJson(writer, value_.judgeA)
    writer.name("judgeB")
    nullableStringAdapter.toJson(writer, value_.judgeB)
    writer.name("judgeC")
    nullableStringAdapter.toJson(writer, value_.judgeC)
    writer.name("judgeD")
    nullableStringAdapter.toJson(writer, value_.judgeD)
    writer.name("judgeE")
    nullableStringAdapter.toJson(writer, value_.judgeE)
    writer.name("chief_of_race")
    nullableStringAdapter.toJson(writer, value_.chiefOfRace)
    writer.name("course_name")
    nullableStringAdapter.toJson(writer, value_.courseName)
    writer.name("altitude_start")
    nullableStringAdapter.toJson(writer, value_.altitudeStart)
    writer.name("altitude_finish")
    nullableStringAdapter.toJson(writer, value_.altitudeFinish)
    writer.name("vertical_drop")
    nullableStringAdapter.toJson(writer, value_.verticalDrop)
    writer.endObject()
  }
}
