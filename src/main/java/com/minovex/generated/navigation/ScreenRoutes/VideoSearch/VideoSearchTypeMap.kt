/*
 * Registers an optional Tag route argument and uses the nullable Tag serializer, so a missing tag
 * can be passed on explicitly as null. Values are JSON-encoded and URI-escaped on the way in, and
 * unescaped and decoded on the way out.
 */
package com.minovex.generated.navigation.ScreenRoutes.VideoSearch

import androidx.navigation.NavType
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlinx.serialization.builtins.nullable
import kotlin.reflect.typeOf

public val videoSearchTypeMap: NavTypeMap = NavTypeMap(
        typeOf<Tag?>() to
            object: NavType<Tag?>(
                isNullableAllowed = typeOf<Tag?>().isMarkedNullable,
            ) {
                override fun get(bundle: android.os.Bundle, key: kotlin.String): Tag? =
                bundle.getString(key)?.let(::parseValue)

                override fun put(
                bundle: android.os.Bundle,
                key: kotlin.String,
                value: Tag?
                ): Unit = bundle.putString(key, serializeAsValue(value))

                override fun parseValue(value: kotlin.String): Tag? =
              JsonConfig.json.decodeFromString(
                  Tag.serializer().nullable,
                  android.net.Uri.decode(value),
              )

              // A null Tag encodes to the JSON text null, which Uri.encode leaves unchanged.
              // parseValue turns that string back into null.
              override fun serializeAsValue(value: Tag?): kotlin.String =
                  android.net.Uri.encode(JsonConfig.json.encodeToString(
                      Tag.serializer().nullable,
                      value),
                  )

                override fun equals(other: kotlin.Any?): kotlin.Boolean =
                    other is androidx.navigation.NavType<*> &&
                    other::class == this::class &&
                    other.isNullableAllowed == this.isNullableAllowed
            },
)
