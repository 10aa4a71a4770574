/*
 * Supplies the search route's argument type, SearchOrigin, as a navigation type that stores it as
 * percent-encoded JSON text. put encodes through serializeAsValue and get decodes through
 * parseValue, both using the shared JsonConfig.json instance, so the Bundle holds the same text
 * serializeAsValue returns.
 */
package com.minovex.generated.navigation.ScreenRoutes.Search

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.features.search.SearchOrigin
import at.cyvovio.ui.navigation.NavTypeMap
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

public val searchTypeMap: NavTypeMap = NavTypeMap(
    typeOf<SearchOrigin>() to object :
        NavType<SearchOrigin>(isNullableAllowed = typeOf<SearchOrigin>().isMarkedNullable) {

        override fun put(bundle: Bundle, key: String, value: SearchOrigin) {
            bundle.putString(key, serializeAsValue(value))
        }

        override fun get(bundle: Bundle, key: String): SearchOrigin? {
            return bundle.getString(key)?.let { parseValue(it) }
        }

        override fun serializeAsValue(value: SearchOrigin): String {
            // serializer<SearchOrigin>() finds the serializer from the reified type instead of a
            // named serializer() call, and throws if SearchOrigin has none.
            val jsonString = JsonConfig.json.encodeToString(serializer<SearchOrigin>(), value)
            return Uri.encode(jsonString)
        }

        override fun parseValue(value: String): SearchOrigin {
            val decoded = Uri.decode(value)
            return JsonConfig.json.decodeFromString(serializer<SearchOrigin>(), decoded)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavType<*>) return false
            if (other::class != this::class) return false
            // The same-class check only matches this one anonymous object, so equality amounts to
            // identity.
            return isNullableAllowed == other.isNullableAllowed
        }
    }
)
