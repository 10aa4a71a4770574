/*
 * Converts SquadInfo to and from a JSON object through Moshi, using one adapter per property type,
 * each fetched from the Moshi instance when the adapter is built. fromJson matches each key by its
 * position in options and records in a bitmask which keys it saw. It then calls the plain
 * constructor, or a cached reflective one that fills in defaults for the missing properties.
 * toJson writes all seven keys in a fixed order.
 */
package at.cyvovio.business.model.data.lineup

import at.cyvovio.business.model.data.results.Venue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SquadInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SquadInfo>() {
  /**
   * selectName returns a name's position in this list, so the numbered branches in fromJson must
   * keep this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("competitor", "category",
      "manager", "players", "sport", "venue", "jerseys")

  private val competitorAdapter: JsonAdapter<SquadCompetitor?> =
      moshi.adapter(SquadCompetitor::class.java, emptySet(), "competitor")

  /**
   * One adapter serves both String properties, category and sport.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "category")

  private val managerAdapter: JsonAdapter<Manager?> =
      moshi.adapter(Manager::class.java, emptySet(), "manager")

  private val playersAdapter: JsonAdapter<List<LineupPlayer>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LineupPlayer::class.java),
      emptySet(), "players")

  private val venueAdapter: JsonAdapter<Venue?> =
      moshi.adapter(Venue::class.java, emptySet(), "venue")

  private val jerseysAdapter: JsonAdapter<List<Jersey>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Jersey::class.java), emptySet(),
      "jerseys")

  /**
   * The constructor is looked up the first time it is needed and then cached. Volatile lets other
   * threads see the stored reference, and if two threads race, each one just looks up the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SquadInfo>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SquadInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): SquadInfo {
    var competitor: SquadCompetitor? = null
    var category: String? = null
    var manager: Manager? = null
    var players: List<LineupPlayer>? = null
    var sport: String? = null
    var venue: Venue? = null
    var jerseys: List<Jersey>? = null
    // The mask starts with every bit set, and each key that is found clears its own bit, from 0x1
    // for competitor up to 0x40 for jerseys. A bit that is still set means that property takes its
    // default, and a repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          competitor = competitorAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          category = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          manager = managerAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          players = playersAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          sport = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          venue = venueAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          jerseys = jerseysAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All seven properties were read, so no defaults are needed.
    if (mask0 == 0xffffff80.toInt()) {
      return SquadInfo(
          competitor = competitor,
          category = category,
          manager = manager,
          players = players,
          sport = sport,
          venue = venue,
          jerseys = jerseys
      )
    }
    // Otherwise Kotlin's default-argument constructor is used, which takes the mask and a marker
    // after the seven values. For example, if only competitor and players were read, the mask is
    // 0xfffffff6, so bits 0x2, 0x4, 0x10, 0x20 and 0x40 stay set and those five properties get
    // their defaults.
    val localConstructor: Constructor<SquadInfo> = this.constructorRef ?:
        SquadInfo::class.java.getDeclaredConstructor(SquadCompetitor::class.java, String::class.java,
        Manager::class.java, List::class.java, String::class.java, Venue::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        competitor,
        category,
        manager,
        players,
        sport,
        venue,
        jerseys,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SquadInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its property is null, and whether the null itself appears is
    // left to the writer's settings.
    writer.beginObject()
    writer.name("competitor")
    competitorAdapter.toJson(writer, value.competitor)
    writer.name("category")
    stringAdapter.toJson(writer, value.category)
    writer.name("manager")
    managerAdapter.toJson(writer, value.manager)
    writer.name("players")
    playersAdapter.toJson(writer, value.players)
    writer.name("sport")
    stringAdapter.toJson(writer, value.sport)
    writer.name("venue")
    venueAdapter.toJson(writer, value.venue)
    writer.name("jerseys")
    jerseysAdapter.toJson(writer, value.jerseys)
    writer.endObject()
  }
}
