/*
 * Converts SkiMatch values to and from JSON objects with Moshi, handing each property to a
 * per-type adapter fetched once from the Moshi instance at construction. Reading matches keys by
 * their position in a fixed options table and records which keys appeared in a bitmask. It then
 * calls the SkiMatch constructor directly when every key arrived, or otherwise a cached reflective
 * constructor that fills in defaults for the absent ones. Writing emits the same twenty keys in
 * the same order. The adapters and the cached constructor are the only state kept between calls.
 */
package at.cyvovio.business.model.data.results

import at.cyvovio.application.injection.StringId
import at.cyvovio.business.model.data.MatchStatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class SkiMatchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SkiMatch>() {
  /**
   * Each name's position here is both the index selectName returns and the bit number fromJson
   * clears, so reordering or inserting names shifts both; toJson spells the same names out
   * separately.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "match_type", "name",
      "location", "category", "discipline", "season", "is_parallel", "hill_size", "status",
      "scheduled", "gender", "current_stage", "report_link", "sport", "priority",
      "tournament_id", "categorisation", "tags", "tournament")

  /**
   * Only the id key goes through the StringId-qualified String adapter; the trailing string in
   * each lookup is the property name Moshi reports in errors.
   */
  private val stringAtStringIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(StringId()), "id")

  private val matchTypeAdapter: JsonAdapter<MatchType> = moshi.adapter(MatchType::class.java,
      emptySet(), "matchType")

  /**
   * Shared by the required string properties name, location, discipline, gender and
   * categorisation; fromJson rejects any JSON null it yields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by the optional string properties; it yields null for a JSON null, which fromJson
   * stores unchecked.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "category")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isParallel")

  private val matchStatusAdapter: JsonAdapter<MatchStatus> = moshi.adapter(MatchStatus::class.java,
      emptySet(), "status")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "scheduled")

  private val skiStageAdapter: JsonAdapter<SkiStage> = moshi.adapter(SkiStage::class.java,
      emptySet(), "currentStage")

  private val sportAdapter: JsonAdapter<Sport> = moshi.adapter(Sport::class.java, emptySet(),
      "sport")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "priority")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "tournamentId")

  private val nullableMatchTagsAdapter: JsonAdapter<MatchTags?> =
      moshi.adapter(MatchTags::class.java, emptySet(), "tags")

  /**
   * Lazily filled cache of the reflective defaults constructor, so the lookup in fromJson happens
   * at most once per adapter in the common case.
   */
  @Volatile
  private var constructorRef: Constructor<SkiMatch>? = null
  /**
   * Reads one JSON object into local nullable slots, one per property, then builds SkiMatch from
   * them; keys may arrive in any order.
   */
  override fun fromJson(reader: JsonReader): SkiMatch {
    var id: String? = null
    var matchType: MatchType? = null
    var name: String? = null
    var location: String? = null
    var category: String? = null
    var discipline: String? = null
    var season: String? = null
    var isParallel: Boolean? = null
    var hillSize: String? = null
    var status: MatchStatus? = null
    var scheduled: OffsetDateTime? = null
    var gender: String? = null
    var currentStage: SkiStage? = null
    var reportLink: String? = null
    var sport: Sport? = null
    var priority: Int? = null
    var tournamentId: Long? = null
    var categorisation: String? = null
    var tags: MatchTags? = null
    var tournament: String? = null
    // Starts with all 32 bits set; reading the key at options index i clears bit i, so after the
    // loop a low bit still set marks a key that never appeared. A repeated key clears the same bit
    // again, and its later value replaces the earlier one.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Keys not in the options table are discarded together with their values, so extra
          // fields in the input never cause a failure.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required property throws a JsonDataException naming both the Kotlin
          // property and the JSON key, instead of leaving the slot null.
          id = this.stringAtStringIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
          // 0xfffffffe clears only bit 0, matching index 0; each branch below clears the bit equal
          // to its own index, e.g. index 9 uses 0xfffffdff.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          matchType = this.matchTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchType",
              "match_type", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          location = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit JSON null still clears the bit, so null is passed for this property rather
          // than the constructor default.
          category = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          discipline = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discipline",
              "discipline", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          season = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          isParallel = this.nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          hillSize = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          status = this.matchStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          scheduled = this.offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "scheduled", "scheduled", reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          gender = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
              "gender", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          currentStage = this.skiStageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "currentStage", "current_stage", reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          reportLink = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          sport = this.sportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sport", "sport",
              reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          priority = this.nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          tournamentId = this.nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          categorisation = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "categorisation", "categorisation", reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          tags = this.nullableMatchTagsAdapter.fromJson(reader)
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          tournament = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfff7ffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfff00000 has only the twelve unused high bits set, so equality means all twenty keys (bits
    // 0 to 19) were read. If status and scheduled are missing, bits 9 and 10 stay set, the mask is
    // 0xfff00600, and the reflective path is taken.
    if (mask == 0xfff00000.toInt()) {
      // All parameters with reflection defaults are present.
      return SkiMatch(
          id = id!!,
          matchType = matchType!!,
          name = name!!,
          location = location!!,
          category = category,
          discipline = discipline!!,
          season = season,
          isParallel = isParallel,
          hillSize = hillSize,
          status = status!!,
          scheduled = scheduled!!,
          gender = gender!!,
          currentStage = currentStage!!,
          reportLink = reportLink,
          sport = sport!!,
          priority = priority,
          tournamentId = tournamentId,
          categorisation = categorisation!!,
          tags = tags,
          tournament = tournament
      )
    } else {
      // Reflection with defaults is required
      @Suppress("UNCHECKED_CAST") var localConstructor: Constructor<SkiMatch>? = this.constructorRef
      // Two threads may both see null here and both look the constructor up; the results are
      // equivalent, so the later write is harmless.
      if (localConstructor == null) {
        // The parameter list is the twenty property types followed by an int bitmask and a marker
        // type, which is the shape of Kotlin's synthetic constructor for parameters with defaults;
        // it uses the default for each parameter whose bit is set.
        localConstructor = SkiMatch::class.java.getDeclaredConstructor(
          String::class.java,
          MatchType::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          MatchStatus::class.java,
          OffsetDateTime::class.java,
          String::class.java,
          SkiStage::class.java,
          String::class.java,
          Sport::class.java,
          Int::class.javaObjectType,
          Long::class.javaObjectType,
          String::class.java,
          MatchTags::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        // Published through the volatile field so other threads calling fromJson can reuse it.
        this.constructorRef = localConstructor
      }
      // Absent properties arrive here as null; for every set bit the constructor ignores that
      // argument and computes the default instead. The final null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          matchType,
          name,
          location,
          category,
          discipline,
          season,
          isParallel,
          hillSize,
          status,
          scheduled,
          gender,
          currentStage,
          reportLink,
          sport,
          priority,
          tournamentId,
          categorisation,
          tags,
          tournament,
          mask,
          null
      )
    }
  }

  /**
   * Writes every property under its JSON key in the options-table order, always through the same
   * adapter fromJson uses for that key, so a written object reads back through this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: SkiMatch?) {
    if (value_ == null) {
      // The adapter never writes a JSON null for the whole object; callers needing that must wrap
      // it with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAtStringIdAdapter.toJson(writer, value_.id)

    writer.name("match_type")
    this.matchTypeAdapter.toJson(writer, value_.matchType)

    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)

    writer.name("location")
    this.stringAdapter.toJson(writer, value_.location)

    writer.name("category")
    // Nullable properties are passed as-is; when the value is null and the writer's serializeNulls
    // is off, Moshi drops both the null and its key.
    this.nullableStringAdapter.toJson(writer, value_.category)

    writer.name("discipline")
    this.stringAdapter.toJson(writer, value_.discipline)

    writer.name("season")
    this.nullableStringAdapter.toJson(writer, value_.season)

    writer.name("is_parallel")
    this.nullableBooleanAdapter.toJson(writer, value_.isParallel)

    writer.name("hill_size")
    this.nullableStringAdapter.toJson(writer, value_.hillSize)

    writer.name("status")
    this.matchStatusAdapter.toJson(writer, value_.status)

    writer.name("scheduled")
    this.offsetDateTimeAdapter.toJson(writer, value_.scheduled)

    writer.name("gender")
    this.stringAdapter.toJson(writer, value_.gender)

    writer.name("current_stage")
    this.skiStageAdapter.toJson(writer, value_.currentStage)

    writer.name("report_link")
    this.nullableStringAdapter.toJson(writer, value_.reportLink)

    writer.name("sport")
    this.sportAdapter.toJson(writer, value_.sport)

    writer.name("priority")
    this.nullableIntAdapter.toJson(writer, value_.priority)

    writer.name("tournament_id")
    this.nullableLongAdapter.toJson(writer, value_.tournamentId)

    writer.name("categorisation")
    this.stringAdapter.toJson(writer, value_.categorisation)

    writer.name("tags")
    this.nullableMatchTagsAdapter.toJson(writer, value_.tags)

    writer.name("tournament")
    this.nullableStringAdapter.toJson(writer, value_.tournament)

    writer.endObject()
  }

  /**
   * Returns a fixed label for debugging; 30 is only the initial buffer capacity, not a length
   * limit.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("SkiMatch").append(')')
  }
}
