/*
 * Puts a number-aware step in front of Moshi's usual adapter for unqualified boolean and Boolean
 * types. All other types, and all writing, keep their normal adapters.
 */
package at.cyvovio.business.rest.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Lets a Boolean field also be sent as a number: 0 is false, any other number true.
 */
class NumberToBooleanAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || (type != Boolean::class.javaPrimitiveType && type != Boolean::class.javaObjectType)) {
            return null
        }
        val delegate = moshi.nextAdapter<Boolean>(this, type, annotations)
        return object : JsonAdapter<Boolean>() {
            override fun fromJson(reader: JsonReader): Boolean? =
                if (reader.peek() == JsonReader.Token.NUMBER) reader.nextDouble() != 0.0 else delegate.fromJson(reader)

            override fun toJson(writer: JsonWriter, value: Boolean?) = delegate.toJson(writer, value)
        }
    }
}
