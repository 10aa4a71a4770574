/*
 * Moshi factory that wraps the next adapter for non-primitive, non-collection types. A JSON array
 * where such a value is expected decodes to null, and read or write errors are logged and give
 * null.
 */
package at.cyvovio.business.rest.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import timber.log.Timber
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class EmptyArrayToNullAdapter : JsonAdapter.Factory {

  override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
    // Prüfe ob es sich um einen Collection Type handelt
    if (isCollection(if (type is ParameterizedType) type.rawType else type)) {
      // Collections, maps and object arrays keep their normal adapters, since arrays are valid
      // input for them; primitive arrays such as IntArray are not matched.
      return null
    }

    // Prüfe ob es sich um einen nullable Type handelt
    if (!isNullable(type)) {
      // Primitive classes cannot hold null, so they are left to other adapters.
      return null
    }

    val delegate = moshi.nextAdapter<Any>(this, type, annotations)

    return object : JsonAdapter<Any>() {
      override fun fromJson(reader: JsonReader): Any? = try {
        // Any array, empty or not, is consumed element by element and yields null, so [] and [1,
        // 2] both give null.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
          reader.beginArray()
          if (reader.hasNext()) {
            reader.skipValue()
            while (reader.hasNext()) {
              reader.skipValue()
            }
          }
          reader.endArray()
          null
        } else {
          // The delegate reads from a copy, so the reader moves past the whole value even on failure.
          val peeked = reader.peekJson()
          try {
            delegate.fromJson(peeked)
          } finally {
            reader.skipValue()
          }
        }
      } catch (e: Exception) {
        // This is reached after the finally block has skipped the value, so reading of the
        // enclosing JSON goes on.
        Timber.w(e, "Error in EmptyArrayToNullAdapter for type: $type")
        null
      }

      override fun toJson(writer: JsonWriter, value: Any?) {
        try {
          delegate.toJson(writer, value)
        } catch (e: Exception) {
          Timber.w(e, "Error in EmptyArrayToNullAdapter toJson for type: $type")
          writer.nullValue()
        }
      }
    }
  }

  private fun isCollection(type: Type): Boolean = when {
    type is Class<*> -> Collection::class.java.isAssignableFrom(type)
        || Map::class.java.isAssignableFrom(type)
        || Array<Any>::class.java.isAssignableFrom(type)

    else -> false
  }

  private fun isNullable(type: Type): Boolean = when {
    type is Class<*> -> !type.isPrimitive
    else -> true
  }
}
