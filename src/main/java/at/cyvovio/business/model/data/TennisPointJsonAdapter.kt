/*
 * Reads and writes TennisPoint as a JSON object through Moshi, handing each property to an adapter
 * fetched once from the Moshi instance. fromJson walks the object's names, stores the value for
 * each known key and clears one mask bit per key seen. The mask then decides between calling the
 * TennisPoint constructor directly or calling the Kotlin defaults constructor by reflection, so
 * absent keys get their declared defaults. toJson writes all nine keys in a fixed order. The only
 * mutable state is the lazily cached constructor reference.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Qualifier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class TennisPointJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TennisPoint>() {
  /**
   * Each name's position here is the index selectName returns in fromJson, and mask bit i belongs
   * to that same name, so reordering this list means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "time", "competitor",
      "home_score", "away_score", "server", "result", "first_serve_fault")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "time")

  private val qualifierAdapter: JsonAdapter<Qualifier> = moshi.adapter(Qualifier::class.java,
      emptySet(), "competitor")

  /**
   * Shared by home_score and away_score, just as qualifierAdapter serves both competitor and
   * server.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "homeScore")

  private val tennisResultAdapter: JsonAdapter<TennisResult> =
      moshi.adapter(TennisResult::class.java, emptySet(), "result")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "firstServeFault")

  @Volatile
  private var constructorRef: Constructor<TennisPoint>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TennisPoint").append(')')
  }

  public override fun fromJson(reader: JsonReader): TennisPoint {
      // id, homeScore and awayScore start at 0 because the defaults constructor takes them as
      // primitives; when their key is absent the mask bit stays set and the declared default
      // replaces this 0.
      var id: Long? = 0L
      var type: String? = null
      var time: OffsetDateTime? = null
      var competitor: Qualifier? = null
      var homeScore: Int? = 0
      var awayScore: Int? = 0
      var server: Qualifier? = null
      var result: TennisResult? = null
      var firstServeFault: Boolean? = null
      // Starts with all bits set; bits 0 to 8 are cleared as the matching keys are read, and
      // higher bits always stay set.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // A JSON null for this key throws through Util.unexpectedNull, naming both the
                  // Kotlin property and the JSON key; a repeated key simply overwrites the earlier
                  // value.
                  id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                      reader)
                  mask = mask and 0xfffffffe.toInt()
              }
              1 -> {
                  type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                      "type", reader)
                  mask = mask and 0xfffffffd.toInt()
              }
              2 -> {
                  time = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                      "time", reader)
                  mask = mask and 0xfffffffb.toInt()
              }
              3 -> {
                  competitor = qualifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "competitor", "competitor", reader)
                  mask = mask and 0xfffffff7.toInt()
              }
              4 -> {
                  homeScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeScore",
                      "home_score", reader)
                  mask = mask and 0xffffffef.toInt()
              }
              5 -> {
                  awayScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awayScore",
                      "away_score", reader)
                  mask = mask and 0xffffffdf.toInt()
              }
              6 -> {
                  server = qualifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("server",
                      "server", reader)
                  mask = mask and 0xffffffbf.toInt()
              }
              7 -> {
                  result = tennisResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "result", "result", reader)
                  mask = mask and 0xffffff7f.toInt()
              }
              8 -> {
                  // Unlike the other keys, a null here is stored as is and still clears bit 8, so
                  // an explicit null overrides any default while an absent key does not.
                  firstServeFault = nullableBooleanAdapter.fromJson(reader)
                  mask = mask and 0xfffffeff.toInt()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Both the name and its value must be skipped to leave the reader at the next
                  // name.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Equals 0xfffffe00 only when all nine keys were present; a payload without
      // first_serve_fault, for example, ends with mask 0xffffff00, bit 8 still set, and takes the
      // reflective path below.
      if (mask == 0xfffffe00.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return TennisPoint(
              id = id!!,
              type = type!!,
              time = time!!,
              competitor = competitor!!,
              homeScore = homeScore!!,
              awayScore = awayScore!!,
              server = server!!,
              result = result!!,
              firstServeFault = firstServeFault
          )
      }
      // Reflectively invoke the synthetic defaults constructor
      val constructorRef = this.constructorRef ?: TennisPoint::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, String::class.java, OffsetDateTime::class.java,
          Qualifier::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Qualifier::class.java, TennisResult::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Passes the nine values in parameter order, then the mask that marks which parameters take
      // their default, then null for the marker argument.
      return constructorRef.newInstance(
      /* id = */
      id,
      /* type = */
      type,
      /* time = */
      time,
      /* competitor = */
      competitor,
      /* homeScore = */
      homeScore,
      /* awayScore = */
      awayScore,
      /* server = */
      server,
      /* result = */
      result,
      /* firstServeFault = */
      firstServeFault,
      mask,
      /* DefaultConstructorMarker */
      null
      )
  }

  public override fun toJson(writer: JsonWriter, value_: TennisPoint?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Writes every key, first_serve_fault included, in the same order as options, regardless of
      // the values.
      writer.beginObject()
      writer.name("id")
      longAdapter.toJson(writer, value_.id)
      writer.name("type")
      stringAdapter.toJson(writer, value_.type)
      writer.name("time")
      offsetDateTimeAdapter.toJson(writer, value_.time)
      writer.name("competitor")
      qualifierAdapter.toJson(writer, value_.competitor)
      writer.name("home_score")
      intAdapter.toJson(writer, value_.homeScore)
      writer.name("away_score")
      intAdapter.toJson(writer, value_.awayScore)
      writer.name("server")
      qualifierAdapter.toJson(writer, value_.server)
      writer.name("result")
      tennisResultAdapter.toJson(writer, value_.result)
      writer.name("first_serve_fault")
      nullableBooleanAdapter.toJson(writer, value_.firstServeFault)
      writer.endObject()
  }
}
