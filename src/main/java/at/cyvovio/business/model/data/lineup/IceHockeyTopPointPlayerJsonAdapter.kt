/*
 * Converts IceHockeyTopPointPlayer to and from a JSON object keyed id, rank, player_name,
 * team_name, team_id and points. fromJson accepts keys in any order, skips unknown ones and clears
 * one mask bit per key seen. When all six keys appear it calls the primary constructor; otherwise
 * it reflectively calls the synthetic defaults constructor with that mask. The reflected
 * constructor is looked up once and cached. toJson writes the six keys in a fixed order through
 * the same per-type delegate adapters.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IceHockeyTopPointPlayerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IceHockeyTopPointPlayer>() {
  /**
   * Positions here are the indexes selectName returns, so they must stay in step with the when
   * cases below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rank", "player_name",
      "team_name", "team_id", "points")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rank")

  /**
   * Shared by playerName, teamName and teamId; the last argument only labels the property for
   * Moshi.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "playerName")

  /**
   * Volatile so a constructor stored by one thread is visible to others; racing threads merely
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<IceHockeyTopPointPlayer>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("IceHockeyTopPointPlayer").append(')')
    }

  override fun fromJson(reader: JsonReader): IceHockeyTopPointPlayer? {
    var id: Long? = null
    var rank: Int? = null
    var playerName: String? = null
    var teamName: String? = null
    var teamId: String? = null
    var points: Int? = null
    // Starts as all one bits; each key read clears its own bit, from id at 0x1 through points at
    // 0x20, even when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          rank = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          playerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          teamName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          teamId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          points = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops both the unknown key and its whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when all six low bits were cleared. With only id and rank present, mask0 is
    // 0x3.inv(), so the else branch runs.
    if (mask0 == 0x3f.inv()) {
      @Suppress("UNCHECKED_CAST")
      return IceHockeyTopPointPlayer(
        id = id,
        rank = rank,
        playerName = playerName,
        teamName = teamName,
        teamId = teamId,
        points = points
      )
    } else {
      val localConstructorRef = this.constructorRef
      val localConstructor: Constructor<IceHockeyTopPointPlayer> =
          if (localConstructorRef == null) {
        // Parameters are the six properties, an int whose set bits mark which ones take their
        // declared defaults, and the marker type passed as null below.
        @Suppress("DEPRECATION")
        val constructor = IceHockeyTopPointPlayer::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
        constructor
      } else {
        localConstructorRef
      }
      @Suppress("UNCHECKED_CAST")
      return localConstructor.newInstance(
        id,
        rank,
        playerName,
        teamName,
        teamId,
        points,
        mask0,
        null // Constructor DefaultConstructorMarker
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: IceHockeyTopPointPlayer?) {
    // Null values are rejected here; wrapping the adapter with nullSafe() handles them before this
    // method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)

    writer.name("rank")
    nullableIntAdapter.toJson(writer, value_.rank)

    writer.name("player_name")
    nullableStringAdapter.toJson(writer, value_.playerName)

    writer.name("team_name")
    nullableStringAdapter.toJson(writer, value_.teamName)

    writer.name("team_id")
    nullableStringAdapter.toJson(writer, value_.teamId)

    writer.name("points")
    nullableIntAdapter.toJson(writer, value_.points)

    writer.endObject()
  }
}
