/*
 * Supplies the news detail route's single argument type, a non-nullable Long, as a navigation type
 * that stores the value as percent-encoded JSON text in the Bundle. put goes through
 * serializeAsValue and get through parseValue, so both directions share one encoding.
 */
package com.minovex.generated.navigation.ScreenRoutes.NewsDetail

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.typeOf

public val newsDetailTypeMap: NavTypeMap = NavTypeMap(
    typeOf<Long>() to object :
        NavType<Long>(isNullableAllowed = typeOf<Long>().isMarkedNullable) {

        override fun put(bundle: Bundle, key: String, value: Long) {
            bundle.putString(key, serializeAsValue(value))
        }

        override fun get(bundle: Bundle, key: String): Long? {
            // A missing key returns null. Text that is not a JSON integer within Long range makes
            // decoding throw.
            return bundle.getString(key)?.let { parseValue(it) }
        }

        override fun serializeAsValue(value: Long): String {
            // For example 42 is written as the JSON 42, which Uri.encode leaves as 42.
            val jsonString = JsonConfig.json.encodeToString(Long.serializer(), value)
            return Uri.encode(jsonString)
        }

        override fun parseValue(value: String): Long {
            val decoded = Uri.decode(value)
            return JsonConfig.json.decodeFromString(Long.serializer(), decoded)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavType<*>) return false
            if (other::class != this::class) return false
            return isNullableAllowed == other.isNullableAllowed
        }
    }
)
