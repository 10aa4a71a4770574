/*
 * Converts Stage objects to and from a JSON object with the keys id, stage_name, stage_time,
 * course_setter and info. Each value is handled by an adapter taken from the supplied Moshi
 * instance when this adapter is built. Reading matches each key to its index in the options table,
 * decodes the value and records in a bit mask which keys appeared; unknown keys are skipped. When
 * all five keys appear, the primary constructor is used. Otherwise the mask goes to Stage's
 * defaults constructor, which is looked up by reflection once and then cached. Writing emits the
 * same five keys in a fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

/**
 * A `JsonAdapter` for [Stage] with Generated Adapters enabled.
 * This adapter will be used instead of reflection-based ones when
 * calling `fromJson` and `toJson` on a `Moshi` instance
 * that contains this `JsonAdapter` or a `JsonAdapter.Factory`
 * that returns this `JsonAdapter`.
 */
public class StageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Stage>() {
  /**
   * selectName returns an index into this list, so the branch numbers in fromJson must stay in the
   * same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "stage_name",
      "stage_time",
      "course_setter",
      "info")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stageName")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "stageTime")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "courseSetter")

  private val nullableStageInfoAdapter: JsonAdapter<StageInfo?> =
      moshi.adapter(StageInfo::class.java, emptySet(), "info")

  /**
   * fromJson fills this in the first time it needs it. Volatile makes the stored reference visible
   * to all threads, and concurrent first calls may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Stage>? = null

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Stage").append(')') }

  public override fun fromJson(reader: JsonReader): Stage {
    // These are placeholders only. A key that never appears leaves its bit set, so the defaults
    // constructor decides that field, not this value.
    var id: Long = 0L
    var stageName: String? = null
    var stageTime: LocalDateTime? = null
    var courseSetter: String? = null
    var info: StageInfo? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property fails at once and does not fall back to a default.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          stageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageName",
              "stage_name", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          stageTime = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageTime",
              "stage_time", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          courseSetter = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          info = nullableStageInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the low five bits of -1 gives -32. If info were absent, bit 0x10 would stay set and
    // mask0 would be -16, which takes the reflective path.
    if (mask0 == -32) {
      // All properties were present.
      return Stage(
          id = id,
          stageName = stageName as String,
          stageTime = stageTime as LocalDateTime,
          courseSetter = courseSetter,
          info = info
      )
    }
    // Some properties are missing: let the synthetic defaults constructor fill them in.
    val localConstructor: Constructor<Stage> = this.constructorRef
        ?: Stage::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
            LocalDateTime::class.java, String::class.java, StageInfo::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(id, stageName, stageTime, courseSetter, info, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: Stage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("stage_name")
    stringAdapter.toJson(writer, value_.stageName)
    writer.name("stage_time")
    localDateTimeAdapter.toJson(writer, value_.stageTime)
    writer.name("course_setter")
    nullableStringAdapter.toJson(writer, value_.courseSetter)
    writer.name("info")
    nullableStageInfoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
