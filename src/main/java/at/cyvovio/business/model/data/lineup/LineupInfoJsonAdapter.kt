/*
 * Converts LineupInfo to and from JSON objects with Moshi, handing each property to a nested
 * adapter fetched once at construction. While reading, it records the keys it has seen in a
 * bitmask. If any key is missing, it builds the object through a constructor found by reflection
 * and cached for later reads. Writing emits all four keys in a fixed order.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineupInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LineupInfo>() {
   /**
    * Index order here must match the when branches in fromJson, from 0 for competitors through 3
    * for tournament.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("competitors", "lineups",
        "show_tactical_lineup", "tournament")

   private val nullableListOfLineupCompetitorAdapter: JsonAdapter<List<LineupCompetitor>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LineupCompetitor::class.java),
        emptySet(),
        "competitors")

   private val nullableListOfLineupAdapter: JsonAdapter<List<Lineup>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Lineup::class.java), emptySet(),
        "lineups")

   /**
    * The boxed Boolean type lets a JSON null map to null instead of a primitive.
    */
   private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showTacticalLineup")

   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "tournament")

   @Volatile
   private var constructorRef: Constructor<LineupInfo>? = null

   override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LineupInfo").append(')') }

   override fun fromJson(reader: JsonReader): LineupInfo {
      var competitors: List<LineupCompetitor>? = null
      var lineups: List<Lineup>? = null
      var showTacticalLineup: Boolean? = null
      var tournament: String? = null
      // Starts with all bits set; each key found clears its bit, so a set bit marks a property
      // left to its default.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               competitors = nullableListOfLineupCompetitorAdapter.fromJson(reader)
               mask = mask and 0x1.inv()
            }
            1 -> {
               lineups = nullableListOfLineupAdapter.fromJson(reader)
               mask = mask and 0x2.inv()
            }
            2 -> {
               showTacticalLineup = nullableBooleanAdapter.fromJson(reader)
               mask = mask and 0x4.inv()
            }
            3 -> {
               tournament = nullableStringAdapter.fromJson(reader)
               mask = mask and 0x8.inv()
            }
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Seeing all four keys clears only the low four bits. For example, if only lineups and
      // tournament are present, the mask is -1 with bits 2 and 8 cleared, which is 0xFFFFFFF5, so
      // the defaults path runs with bits 0 and 2 still set.
      return if (mask == 0xFFFFFFF0.toInt()) {
         LineupInfo(
            competitors = competitors,
            lineups = lineups,
            showTacticalLineup = showTacticalLineup,
            tournament = tournament
         )
      } else {
         // Some fields were absent: use the synthetic defaults constructor with the mask.
         val localConstructorRef = constructorRef
             ?: LineupInfo::class.java.getDeclaredConstructor(
                java.util.List::class.java,
                java.util.List::class.java,
                java.lang.Boolean::class.javaObjectType,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
             ).also { constructorRef = it }
         // An explicit JSON null still clears its bit, so null is passed as a value rather than
         // taken as a default.
         localConstructorRef.newInstance(
            competitors,
            lineups,
            showTacticalLineup,
            tournament,
            mask,
            null
         )
      }
   }

   override fun toJson(writer: JsonWriter, value_: LineupInfo?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every key is written even when its value is null; whether nulls appear in the output is
      // left to the writer.
      writer.beginObject()
      writer.name("competitors")
      nullableListOfLineupCompetitorAdapter.toJson(writer, value_.competitors)
      writer.name("lineups")
      nullableListOfLineupAdapter.toJson(writer, value_.lineups)
      writer.name("show_tactical_lineup")
      nullableBooleanAdapter.toJson(writer, value_.showTacticalLineup)
      writer.name("tournament")
      nullableStringAdapter.toJson(writer, value_.tournament)
      writer.endObject()
   }
}
