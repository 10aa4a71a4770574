/*
 * Supplies Moshi with an adapter for any plain enum. create builds each constant's wire name once,
 * and the returned adapter matches incoming text against those names and the constant names. Null
 * passes through in both directions because of nullSafe.
 */
package at.cyvovio.business.rest.adapter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads an enum constant (an enum field) by its JSON name or its own name, ignoring case, so "HOME",
 * "home" and "Home" all match. A value that matches no constant becomes the constant UNDEFINED where
 * the enum has one; writing uses the JSON name.
 */
class CaseInsensitiveFieldAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null leaves qualified types, generic types and non-enum classes to the
        // factories after this one.
        if (annotations.isNotEmpty() || type !is Class<*> || !type.isEnum) return null
        val constants = type.enumConstants.map { it as Enum<*> }
        // getField works because each enum constant is a public static field that has its own
        // name.
        val names = constants.associateWith { type.getField(it.name).getAnnotation(Json::class.java)?.name ?: it.name }
        return object : JsonAdapter<Enum<*>>() {
            override fun fromJson(reader: JsonReader): Enum<*>? {
                if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
                val value = reader.nextString()
                // Constants are tried in declaration order and the first match wins. The UNDEFINED
                // fallback compares the constant's name exactly, not ignoring case.
                return constants.firstOrNull { names[it].equals(value, true) || it.name.equals(value, true) }
                    ?: constants.firstOrNull { it.name == "UNDEFINED" }
                    ?: throw JsonDataException("Unknown ${type.simpleName} \"$value\" at ${reader.path}")
            }

            override fun toJson(writer: JsonWriter, value: Enum<*>?) {
                writer.value(value?.let { names[it] })
            }
        }.nullSafe()
    }
}
