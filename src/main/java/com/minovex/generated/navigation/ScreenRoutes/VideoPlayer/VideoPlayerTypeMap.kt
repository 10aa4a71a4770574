/*
 * Maps Kotlin types to navigation argument types for the video player routes. Each String argument
 * is written as a JSON string literal and then URI-encoded so it can sit inside route text.
 * Because put and get go through serializeAsValue and parseValue, a Bundle holds the same encoded
 * form as the route.
 */
package com.minovex.generated.navigation.ScreenRoutes.VideoPlayer

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlin.reflect.typeOf
import kotlinx.serialization.builtins.serializer

val videoPlayerTypeMap: NavTypeMap = NavTypeMap(
    typeOf<String>() to object : NavType<String>(isNullableAllowed = typeOf<String>().isMarkedNullable) {
        override fun put(bundle: Bundle, key: String, value: String) {
            // The Bundle stores the encoded text, not the raw value, so get must decode it.
            bundle.putString(key, serializeAsValue(value = value))
        }

        override fun get(bundle: Bundle, key: String): String? {
            // A missing key gives null without parsing.
            return bundle.getString(key)?.let { parseValue(value = it) }
        }

        override fun serializeAsValue(value: String): String {
            // For example, a b becomes the JSON literal "a b" with quotes, then %22a%20b%22 after
            // URI encoding.
            return Uri.encode(JsonConfig.json.encodeToString(String.serializer(), value))
        }

        override fun parseValue(value: String): String {
            // Decoding runs in reverse order, and text that is not a quoted JSON string after URI
            // decoding makes decodeFromString throw.
            return JsonConfig.json.decodeFromString(String.serializer(), Uri.decode(value))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is NavType<*>) {
                return false
            }

            // Each anonymous object has its own class, so the two entries in this map never
            // compare equal to each other.
            if (other::class != this::class) {
                return false
            }

            // isNullableAllowed is false here because typeOf<String>() is not marked nullable.
            return isNullableAllowed == other.isNullableAllowed
        }
    },
    typeOf<String>() to object : NavType<String>(isNullableAllowed = typeOf<String>().isMarkedNullable) {
        override fun put(bundle: Bundle, key: String, value: String) {
            bundle.putString(key, serializeAsValue(value = value))
        }

        override fun get(bundle: Bundle, key: String): String? {
            return bundle.getString(key)?.let { parseValue(value = it) }
        }

        override fun serializeAsValue(value: String): String {
            // Uses the same encoding as the first entry, so both entries produce identical route
            // text.
            return Uri.encode(JsonConfig.json.encodeToString(String.serializer(), value))
        }

        override fun parseValue(value: String): String {
            return JsonConfig.json.decodeFromString(String.serializer(), Uri.decode(value))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is NavType<*>) {
                return false
            }

            if (other::class != this::class) {
                return false
            }

            return isNullableAllowed == other.isNullableAllowed
        }
    },
)
