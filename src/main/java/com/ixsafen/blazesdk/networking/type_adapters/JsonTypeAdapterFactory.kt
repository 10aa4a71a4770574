/*
 * Gson factory that supplies one shared adapter for java.util.Date. For every other type it
 * returns null, so Gson uses its own adapters. The adapter writes dates with the millisecond
 * pattern and reads them by trying each pattern in turn.
 */
package com.ixsafen.blazesdk.networking.type_adapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Reads and writes the server's dates: ISO-8601 text in UTC, as in "2025-03-01T12:00:00Z". */
internal class JsonTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? =
        if (type.rawType == Date::class.java) DateAdapter as TypeAdapter<T> else null

    private object DateAdapter : TypeAdapter<Date>() {
        /**
         * Tried in this order on read: text with a fraction of a second matches the first pattern,
         * and text without one falls through to the second. X accepts Z or a numeric offset.
         */
        private val patterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX")

        override fun write(out: JsonWriter, value: Date?) {
            if (value == null) out.nullValue() else out.value(format(patterns.first()).format(value))
        }

        override fun read(reader: JsonReader): Date? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val text = reader.nextString()
            for (pattern in patterns) {
                try {
                    return format(pattern).parse(text)
                } catch (_: ParseException) {
                }
            }
            // Text that matches neither pattern reads as null instead of failing the whole parse.
            return null
        }

        /**
         * A new SimpleDateFormat is built on every call, because this adapter is one shared object
         * and SimpleDateFormat is not thread-safe.
         */
        private fun format(pattern: String) =
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
}
