/*
 * Converts NewsLink to and from a JSON object whose data key holds a NewsLinkData. The nested
 * object is read and written through the NewsLinkData adapter that Moshi returns for that class,
 * so that adapter decides the inner JSON shape. A data key holding null fails with unexpectedNull.
 * A missing data key leaves bit 0 set, and the cached reflective constructor applies NewsLink's
 * default for data.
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

class NewsLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val newsLinkDataAdapter: JsonAdapter<NewsLinkData> =
      moshi.adapter(NewsLinkData::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<NewsLink>? = null

  /**
   * Capacity 30: 21 prefix characters, 8 for NewsLink and the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("NewsLink").append(')')
    }

  override fun fromJson(reader: JsonReader): NewsLink {
    var data_: NewsLinkData? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = newsLinkDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
              "data", reader)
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
    // With data read, the mask is 0xfffffffe and the plain constructor runs; the cast cannot fail
    // because a null was already rejected.
    if (mask0 == 0xfffffffe.toInt()) {
      return NewsLink(
        data = data_ as NewsLinkData
      )
    }
    val localConstructor: Constructor<NewsLink> = this.constructorRef ?:
        NewsLink::class.java.getDeclaredConstructor(NewsLinkData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      data_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewsLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    newsLinkDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
