/*
 * Converts NewsLinkData, a single long id, to and from a JSON object. fromJson reads id through
 * the long adapter, rejects an explicit null with unexpectedNull and skips every other key. With
 * id present it calls the constructor directly. Otherwise it goes through a reflectively found
 * constructor that takes a mask, cached in constructorRef. toJson writes the id as a number.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsLinkDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsLinkData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<NewsLinkData>? = null

  /**
   * Capacity 34 is the built string's length: 21 prefix characters, 12 for NewsLinkData and one
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("NewsLinkData").append(')')
    }

  override fun fromJson(reader: JsonReader): NewsLinkData {
    var id_: Long? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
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
    // Reading id clears bit 0 to give 0xfffffffe; the as Long cast is reached only in that case.
    if (mask0 == 0xfffffffe.toInt()) {
      return NewsLinkData(
        id = id_ as Long
      )
    }
    // The lookup asks first for a primitive long, matching the id parameter's JVM type, then for
    // the int mask and the marker.
    val localConstructor: Constructor<NewsLinkData> = this.constructorRef ?:
        NewsLinkData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewsLinkData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
