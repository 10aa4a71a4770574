/*
 * Converts MotorSportEventDetails to and from JSON with Moshi, handing each field to a per-type
 * adapter fetched from the Moshi instance when the adapter is built. fromJson reads fields by
 * their index in options and records which ones it saw in a bit mask. It then calls the Kotlin
 * constructor directly, or, if any key was absent, a reflective defaults constructor cached in a
 * volatile field. toJson writes every field in a fixed order, with the keys start_date and
 * end_date for the two date fields.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MotorSportEventDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MotorSportEventDetails>() {
  /**
   * Each name's index here must match the when branches in fromJson: 0 is "id", 6 is "start_date",
   * 12 is "currentStage". Reordering this list without changing the branches would put values into
   * the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "eventId",
      "stageId", "type", "year", "start_date", "end_date", "status", "priority", "details",
      "stages", "currentStage")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "startDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "priority")

  private val motorsportDetailsAdapter: JsonAdapter<MotorsportDetails> =
      moshi.adapter(MotorsportDetails::class.java, emptySet(), "details")

  private val listOfMotorsportStageAdapter: JsonAdapter<List<MotorsportStage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MotorsportStage::class.java),
      emptySet(), "stages")

  /**
   * currentStage is the only field whose branch does not throw on a JSON null.
   */
  private val nullableMotorsportStageAdapter: JsonAdapter<MotorsportStage?> =
      moshi.adapter(MotorsportStage::class.java, emptySet(), "currentStage")

  /**
   * Volatile makes a constructor looked up on one thread visible to other threads; if two threads
   * race, the lookup only runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<MotorSportEventDetails>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MotorSportEventDetails)"

  override fun fromJson(reader: JsonReader): MotorSportEventDetails {
    var id: Long = 0
    var name: String? = null
    var eventId: Long = 0
    var stageId: Long = 0
    var type: String? = null
    var year: String? = null
    var startDate: OffsetDateTime? = null
    var endDate: OffsetDateTime? = null
    var status: String? = null
    var priority: Int = 0
    var details: MotorsportDetails? = null
    var stages: List<MotorsportStage>? = null
    var currentStage: MotorsportStage? = null
    // Starts with all 32 bits set; branch i clears bit i, so the 13 keys map to bits 0 to 12. For
    // example, reading only "id" and "name" clears bits 0 and 1 and leaves 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, so extra keys are skipped rather than
      // rejected.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for a required key throws, naming both the property and the JSON key,
          // for example startDate and start_date.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          eventId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          stageId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageId", "stageId",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          year = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          startDate = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
              "start_date", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          endDate = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
              "end_date", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          details = motorsportDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
              "details", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          stages = listOfMotorsportStageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stages",
              "stages", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // An explicit null is stored and still clears bit 12, so "given as null" differs from
          // "absent", where the constructor default applies.
          currentStage = nullableMotorsportStageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 is the mask with bits 0 to 12 all cleared, meaning every key was seen. The !!
    // assertions below then hold, because each non-null branch throws rather than store null.
    if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MotorSportEventDetails(
          id = id,
          name = name!!,
          eventId = eventId,
          stageId = stageId,
          type = type!!,
          year = year!!,
          startDate = startDate!!,
          endDate = endDate!!,
          status = status!!,
          priority = priority,
          details = details!!,
          stages = stages!!,
          currentStage = currentStage
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (the last parameter is DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MotorSportEventDetails> =
          this.constructorRef ?: MotorSportEventDetails::class.java.getDeclaredConstructor(
              Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, String::class.java, String::class.java,
              OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java,
              Int::class.javaPrimitiveType, MotorsportDetails::class.java, List::class.java,
              MotorsportStage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The set bits of mask0 tell the synthetic constructor which parameters take their declared
      // defaults. For example, a missing "priority" leaves bit 9 set and the placeholder 0 is
      // ignored. The trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(id, name, eventId, stageId, type, year,
          startDate, endDate, status, priority, details, stages, currentStage, mask0,
          null)
    }
  }

  /**
   * Null is rejected; callers must wrap this adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: MotorSportEventDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys match the names in options, so fromJson can read this output back.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("eventId")
    longAdapter.toJson(writer, value_.eventId)
    writer.name("stageId")
    longAdapter.toJson(writer, value_.stageId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("year")
    stringAdapter.toJson(writer, value_.year)
    writer.name("start_date")
    offsetDateTimeAdapter.toJson(writer, value_.startDate)
    writer.name("end_date")
    offsetDateTimeAdapter.toJson(writer, value_.endDate)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.name("details")
    motorsportDetailsAdapter.toJson(writer, value_.details)
    writer.name("stages")
    listOfMotorsportStageAdapter.toJson(writer, value_.stages)
    writer.name("currentStage")
    nullableMotorsportStageAdapter.toJson(writer, value_.currentStage)
    writer.endObject()
  }
}
