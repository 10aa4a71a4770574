/*
 * Registers a String route argument that goes through JSON encoding and URI escaping instead of
 * being stored raw. put stores the serializeAsValue form in the Bundle and get parses it back with
 * parseValue. Reading and writing must therefore both go through these two methods, or the stored
 * text will not decode.
 */
package com.minovex.generated.navigation.ScreenRoutes.VideoDetail

import androidx.navigation.NavType
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.typeOf

public val videoDetailTypeMap: NavTypeMap = NavTypeMap(
        typeOf<kotlin.String>() to
            object: NavType<kotlin.String>(
                isNullableAllowed = typeOf<kotlin.String>().isMarkedNullable,
            ) {
                override fun get(bundle: android.os.Bundle, key: kotlin.String): kotlin.String? =
                bundle.getString(key)?.let(::parseValue)

                override fun put(
                bundle: android.os.Bundle,
                key: kotlin.String,
                value: kotlin.String
                ): Unit = bundle.putString(key, serializeAsValue(value))

                override fun parseValue(value: kotlin.String): kotlin.String =
              JsonConfig.json.decodeFromString(
                  kotlin.String.serializer(),
                  android.net.Uri.decode(value),
              )

              // JSON encoding adds the quotes first: the value ab becomes "ab", which Uri.encode
              // turns into %22ab%22. parseValue expects this quoted form back.
              override fun serializeAsValue(value: kotlin.String): kotlin.String =
                  android.net.Uri.encode(JsonConfig.json.encodeToString(
                      kotlin.String.serializer(),
                      value),
                  )

                override fun equals(other: kotlin.Any?): kotlin.Boolean =
                    other is androidx.navigation.NavType<*> &&
                    other::class == this::class &&
                    other.isNullableAllowed == this.isNullableAllowed
            },
)
