/*
 * Registers how a Tag route argument is written to and read from a Bundle or a route string.
 * Writing JSON-encodes the Tag with JsonConfig.json and then URI-escapes the result. Reading
 * undoes both steps in the opposite order, so put followed by get yields an equal Tag.
 */
package com.minovex.generated.navigation.ScreenRoutes.TeamCompetitionList

import androidx.navigation.NavType
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlin.reflect.typeOf

public val teamCompetitionListTypeMap: NavTypeMap = NavTypeMap(
        typeOf<Tag>() to
            object: NavType<Tag>(
                isNullableAllowed = typeOf<Tag>().isMarkedNullable,
            ) {
                // Yields null when the key is missing, because getString returns null and the let
                // block is skipped.
                override fun get(bundle: android.os.Bundle, key: kotlin.String): Tag? =
                bundle.getString(key)?.let(::parseValue)

                override fun put(
                bundle: android.os.Bundle,
                key: kotlin.String,
                value: Tag
                ): Unit = bundle.putString(key, serializeAsValue(value))

                override fun parseValue(value: kotlin.String): Tag = JsonConfig.json.decodeFromString(
                  Tag.serializer(),
                  android.net.Uri.decode(value),
              )

              override fun serializeAsValue(value: Tag): kotlin.String =
                  android.net.Uri.encode(JsonConfig.json.encodeToString(
                      Tag.serializer(),
                      value),
                  )

                // Equality depends only on the concrete class and the nullability flag, not on any
                // argument value.
                override fun equals(other: kotlin.Any?): kotlin.Boolean =
                    other is androidx.navigation.NavType<*> &&
                    other::class == this::class &&
                    other.isNullableAllowed == this.isNullableAllowed
            },
)
