/*
 * Registers how a Contest route argument is carried through a Bundle or a route string.
 * serializeAsValue JSON-encodes the Contest with JsonConfig.json and URI-escapes the result.
 * parseValue URI-decodes and then JSON-decodes, and put and get wrap these two steps around Bundle
 * string storage.
 */
package com.minovex.generated.navigation.ScreenRoutes.WinzoneDetail

import androidx.navigation.NavType
import at.cyvovio.business.model.data.Contest
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlin.reflect.typeOf

public val winzoneDetailTypeMap: NavTypeMap = NavTypeMap(
        typeOf<Contest>() to
            object: NavType<Contest>(
                isNullableAllowed = typeOf<Contest>().isMarkedNullable,
            ) {
                // The return type is nullable even though Contest is not, because a missing key
                // gives null rather than an error.
                override fun get(bundle: android.os.Bundle, key: kotlin.String): Contest? =
                bundle.getString(key)?.let(::parseValue)

                override fun put(
                bundle: android.os.Bundle,
                key: kotlin.String,
                value: Contest
                ): Unit = bundle.putString(key, serializeAsValue(value))

                // Decoding throws if the unescaped text is not valid JSON for a Contest.
                override fun parseValue(value: kotlin.String): Contest = JsonConfig.json.decodeFromString(
                  Contest.serializer(),
                  android.net.Uri.decode(value),
              )

              override fun serializeAsValue(value: Contest): kotlin.String =
                  android.net.Uri.encode(JsonConfig.json.encodeToString(
                      Contest.serializer(),
                      value),
                  )

                override fun equals(other: kotlin.Any?): kotlin.Boolean =
                    other is androidx.navigation.NavType<*> &&
                    other::class == this::class &&
                    other.isNullableAllowed == this.isNullableAllowed
            },
)
