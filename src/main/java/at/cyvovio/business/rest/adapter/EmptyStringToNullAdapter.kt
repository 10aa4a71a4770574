/*
 * Puts a look-ahead for empty strings in front of Moshi's usual adapter for non-text types. A
 * blank placeholder where a value belongs then decodes as null instead of failing.
 */
package at.cyvovio.business.rest.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads an empty string met where a value other than text is expected (a number, date, enum or
 * object) as null; everything else goes to the adapter that would have been used without it.
 */
class EmptyStringToNullAdapter : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // For a generic type such as Map<String, X>, the raw class decides, so that type is
        // skipped here.
        val raw = (type as? ParameterizedType)?.rawType ?: type
        // Primitives cannot hold null, text keeps its empty value, and collections, maps and Any
        // keep their usual adapters.
        if (raw !is Class<*> || raw.isPrimitive || CharSequence::class.java.isAssignableFrom(raw)
            || Collection::class.java.isAssignableFrom(raw) || Map::class.java.isAssignableFrom(raw)
            || raw == Any::class.java
        ) {
            return null
        }
        // nextAdapter skips this factory, so the delegate never loops back here. It only draws on
        // factories registered after this one.
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? =
                if (reader.peek() == JsonReader.Token.STRING && reader.peekJson().nextString().isEmpty()) {
                    reader.skipValue()
                    null
                } else {
                    delegate.fromJson(reader)
                }

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }
}
