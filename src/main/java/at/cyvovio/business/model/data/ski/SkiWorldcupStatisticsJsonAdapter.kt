/*
 * Reads and writes SkiWorldcupStatistics with Moshi. fromJson walks the object's names, hands the
 * categories value to a map adapter and skips every other key, while toJson always writes the one
 * categories field. A bit mask records which constructor parameters were read. When categories is
 * absent, the declared empty-map default is reached through Kotlin's default-arguments
 * constructor, which is looked up once by reflection and then cached.
 */
package at.cyvovio.business.model.data.ski

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkiWorldcupStatisticsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SkiWorldcupStatistics>() {
  /**
   * Index 0 of this name table is categories; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val mapOfStringAndSkiWorldcupCategoryAdapter: JsonAdapter<Map<String, SkiWorldcupCategory>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, SkiWorldcupCategory::class.java), emptySet(), "categories")

  /**
   * Volatile so a constructor found on one thread is seen by others; two threads racing may both
   * look it up and get the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SkiWorldcupStatistics>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SkiWorldcupStatistics").append(')')
    }

  override fun fromJson(reader: JsonReader): SkiWorldcupStatistics {
    var categories_: Map<String, SkiWorldcupCategory>? = null
    // Bit 0 set means categories was not read and must take its default; -1 starts with every bit
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categories_ = mapOfStringAndSkiWorldcupCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
              "categories", reader)
          // Clearing bit 0 turns -1 into -2, which is 0xfffffffe.
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every parameter was present, so the normal constructor is called directly.
    if (mask0 == 0xfffffffe.toInt()) {
      return SkiWorldcupStatistics(
        categories = categories_ as Map<String, SkiWorldcupCategory>
      )
    }
    // For input {} the mask stays -1, so the cached constructor receives null plus the mask and
    // fills in emptyMap().
    val localConstructor: Constructor<SkiWorldcupStatistics> = this.constructorRef ?:
        SkiWorldcupStatistics::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      categories_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SkiWorldcupStatistics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    // Always written, even when empty, so the output is then "categories":{}.
    mapOfStringAndSkiWorldcupCategoryAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
