/*
 * Maps TvWscClipsSection to JSON with non-null title, label and type. One string adapter serves
 * title and label, and the TvSectionType adapter from Moshi handles type. A key present with null
 * fails with unexpectedNull. An absent key keeps its mask bit set, so the cached reflective
 * constructor fills in the class default. toJson writes all three keys, and the derived id is
 * neither read nor written.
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

class TvWscClipsSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TvWscClipsSection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "label", "type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val tvSectionTypeAdapter: JsonAdapter<TvSectionType> =
      moshi.adapter(TvSectionType::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<TvWscClipsSection>? = null

  /**
   * Capacity 39: 21 prefix characters, 17 for TvWscClipsSection and one parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TvWscClipsSection").append(')')
    }

  override fun fromJson(reader: JsonReader): TvWscClipsSection {
    var title_: String? = null
    var label_: String? = null
    var type_: TvSectionType? = null
    // Bits 0, 1 and 2 stand for title, label and type; reading all three clears them to
    // 0xfffffff8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          label_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
              "label", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          type_ = tvSectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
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
    // The as casts run only when all three bits are clear, so every local holds a value read from
    // the JSON.
    if (mask0 == 0xfffffff8.toInt()) {
      return TvWscClipsSection(
        title = title_ as String,
        label = label_ as String,
        type = type_ as TvSectionType
      )
    }
    // Example: an object with only title gives mask 0xfffffffe, so through this constructor label
    // and type take their declared defaults, an empty label and WSC_CLIPS.
    val localConstructor: Constructor<TvWscClipsSection> = this.constructorRef ?:
        TvWscClipsSection::class.java.getDeclaredConstructor(String::class.java, String::class.java, TvSectionType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      title_,
      label_,
      type_,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TvWscClipsSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("type")
    tvSectionTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
