/*
 * Maps four argument types of the match detail route (Match, nullable String, Sport and nullable
 * Int) to navigation types that carry each value as text. Every entry follows the same path. put
 * calls serializeAsValue, which writes the value as JSON with the shared JsonConfig.json instance
 * and then percent-encodes it with Uri.encode. get reads that string back and passes it to
 * parseValue, which undoes both steps. The Bundle therefore holds exactly the text
 * serializeAsValue returns, and the two nullable entries carry null as the JSON literal null.
 */
package com.minovex.generated.navigation.ScreenRoutes.MatchDetail

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import at.cyvovio.business.model.data.results.Match
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.typeOf

/**
 * typeOf keeps nullability, so typeOf<Int?>() and typeOf<Int>() are different keys, and only the
 * exact forms listed here get an entry.
 */
public val matchDetailTypeMap: NavTypeMap = NavTypeMap(
    typeOf<Match>() to object :
        NavType<Match>(isNullableAllowed = typeOf<Match>().isMarkedNullable) {

        override fun put(bundle: Bundle, key: String, value: Match) {
            // The Bundle stores the encoded string rather than the object, so reading it back must
            // go through parseValue and not a plain getString.
            bundle.putString(key, serializeAsValue(value))
        }

        override fun get(bundle: Bundle, key: String): Match? {
            // A missing key gives null even though Match is not nullable. A string that is present
            // but malformed makes decodeFromString throw.
            return bundle.getString(key)?.let { parseValue(it) }
        }

        override fun serializeAsValue(value: Match): String {
            val jsonString = JsonConfig.json.encodeToString(Match.serializer(), value)
            return Uri.encode(jsonString)
        }

        override fun parseValue(value: String): Match {
            // The percent-encoding must be undone before the text is valid JSON again; decoding it
            // directly would fail on sequences such as %22.
            val decoded = Uri.decode(value)
            return JsonConfig.json.decodeFromString(Match.serializer(), decoded)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavType<*>) return false
            // Each anonymous object here is its own class with a single instance, so this check
            // only passes for the same object. The nullability comparison after it then always
            // holds.
            if (other::class != this::class) return false
            return isNullableAllowed == other.isNullableAllowed
        }
    },
    typeOf<String?>() to object :
        NavType<String?>(isNullableAllowed = typeOf<String?>().isMarkedNullable) {

        override fun put(bundle: Bundle, key: String, value: String?) {
            bundle.putString(key, serializeAsValue(value))
        }

        override fun get(bundle: Bundle, key: String): String? {
            return bundle.getString(key)?.let { parseValue(it) }
        }

        override fun serializeAsValue(value: String?): String {
            // Null is written as the JSON literal null, which Uri.encode leaves unchanged. A value
            // such as a b becomes "a b" and then %22a%20b%22.
            val jsonString = JsonConfig.json.encodeToString(String.serializer().nullable, value)
            return Uri.encode(jsonString)
        }

        override fun parseValue(value: String): String? {
            val decoded = Uri.decode(value)
            // The nullable serializer turns the text null back into a null String. A stored null
            // and a missing key therefore both come back from get as null.
            return JsonConfig.json.decodeFromString(String.serializer().nullable, decoded)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavType<*>) return false
            if (other::class != this::class) return false
            return isNullableAllowed == other.isNullableAllowed
        }
    },
    typeOf<Sport>() to object :
        NavType<Sport>(isNullableAllowed = typeOf<Sport>().isMarkedNullable) {

        override fun put(bundle: Bundle, key: String, value: Sport) {
            bundle.putString(key, serializeAsValue(value))
        }

        override fun get(bundle: Bundle, key: String): Sport? {
            return bundle.getString(key)?.let { parseValue(it) }
        }

        override fun serializeAsValue(value: Sport): String {
            val jsonString = JsonConfig.json.encodeToString(Sport.serializer(), value)
            // The stored text follows whatever form Sport.serializer() writes, so changing that
            // serializer changes what parseValue must accept.
            return Uri.encode(jsonString)
        }

        override fun parseValue(value: String): Sport {
            val decoded = Uri.decode(value)
            return JsonConfig.json.decodeFromString(Sport.serializer(), decoded)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavType<*>) return false
            if (other::class != this::class) return false
            return isNullableAllowed == other.isNullableAllowed
        }
    },
    typeOf<Int?>() to object :
        NavType<Int?>(isNullableAllowed = typeOf<Int?>().isMarkedNullable) {

        override fun put(bundle: Bundle, key: String, value: Int?) {
            bundle.putString(key, serializeAsValue(value))
        }

        override fun get(bundle: Bundle, key: String): Int? {
            return bundle.getString(key)?.let { parseValue(it) }
        }

        override fun serializeAsValue(value: Int?): String {
            // For example 7 becomes the JSON 7 and null becomes null; Uri.encode leaves both
            // unchanged.
            val jsonString = JsonConfig.json.encodeToString(Int.serializer().nullable, value)
            return Uri.encode(jsonString)
        }

        override fun parseValue(value: String): Int? {
            val decoded = Uri.decode(value)
            // Text that is not a JSON integer in Int range, or not null, makes decodeFromString
            // throw.
            return JsonConfig.json.decodeFromString(Int.serializer().nullable, decoded)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavType<*>) return false
            if (other::class != this::class) return false
            return isNullableAllowed == other.isNullableAllowed
        }
    }
)
