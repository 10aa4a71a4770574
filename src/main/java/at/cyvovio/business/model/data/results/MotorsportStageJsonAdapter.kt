/*
 * Reads and writes MotorsportStage from stageName, status and stageStartTime. fromJson clears a
 * mask bit for each name read. With all three present it builds the stage directly. Otherwise the
 * reflective constructor receives the mask, so the missing properties are left to
 * MotorsportStage's defaults.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MotorsportStageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MotorsportStage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stageName", "status", "stageStartTime")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "stageName")

  /**
   * The Moshi instance passed in must supply an adapter for OffsetDateTime, since this lookup runs
   * when the adapter is constructed. That adapter's format decides how stageStartTime is read and
   * written.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "stageStartTime")

  @Volatile
  private var constructorRef: Constructor<MotorsportStage>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MotorsportStage").append(')')
    }

  override fun fromJson(reader: JsonReader): MotorsportStage {
    var stageName_: String? = null
    var status_: String? = null
    var stageStartTime_: OffsetDateTime? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          stageName_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageName",
              "stageName", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // status is a plain string, and a JSON null throws instead of falling back to a default.
          status_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // A null stageStartTime throws here, so the whole stage fails to parse.
          stageStartTime_ = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageStartTime",
              "stageStartTime", reader)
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
    // Example: {"stageName":"Qualifying","status":"Closed"} clears bits 0 and 1, leaving
    // 0xfffffffc. That is not 0xfffffff8, so stageStartTime is left to the constructor that takes
    // the mask.
    if (mask0 == 0xfffffff8.toInt()) {
      return MotorsportStage(
        stageName = stageName_ as String,
        status = status_ as String,
        stageStartTime = stageStartTime_ as OffsetDateTime
      )
    }
    // The cached constructor is shared by all later calls on this adapter instance.
    val localConstructor: Constructor<MotorsportStage> = this.constructorRef ?:
        MotorsportStage::class.java.getDeclaredConstructor(String::class.java, String::class.java, OffsetDateTime::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      stageName_,
      status_,
      stageStartTime_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MotorsportStage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stageName")
    stringAdapter.toJson(writer, value_.stageName)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("stageStartTime")
    offsetDateTimeAdapter.toJson(writer, value_.stageStartTime)
    writer.endObject()
  }
}
