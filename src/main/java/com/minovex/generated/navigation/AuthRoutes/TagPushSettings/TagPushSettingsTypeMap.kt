/*
 * Lets a Tag object be passed as a navigation argument by encoding it with Tag.serializer() into
 * JSON and then URI-escaping it. The Bundle path through put and get uses the same format as the
 * route-string path through serializeAsValue and parseValue. A value written one way therefore
 * reads back the other way.
 */
package com.minovex.generated.navigation.AuthRoutes.TagPushSettings

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlin.reflect.typeOf

val tagPushSettingsTypeMap: NavTypeMap =
    NavTypeMap(
        typeOf<Tag>() to
            object : NavType<Tag>(isNullableAllowed = typeOf<Tag>().isMarkedNullable) {
                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: Tag,
                ) {
                    // The Tag is kept in the Bundle as a plain string, not as a Parcelable or
                    // Serializable entry.
                    bundle.putString(key, serializeAsValue(value))
                }

                // If the key is absent, getString gives null and parseValue is never called.
                override fun get(
                    bundle: Bundle,
                    key: String,
                ): Tag? = bundle.getString(key)?.let { parseValue(it) }

                override fun serializeAsValue(value: Tag): String =
                    JsonConfig.json
                        .encodeToString(Tag.serializer(), value)
                        .let { Uri.encode(it) }

                // Decoding must come before JSON parsing because serializeAsValue escaped the JSON
                // after producing it.
                override fun parseValue(value: String): Tag =
                    JsonConfig.json.decodeFromString(
                        Tag.serializer(),
                        Uri.decode(value),
                    )

                // Equal to another nav type of the same class with the same nullability.
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NavType<*>) return false
                    // Another anonymous NavType subclass fails this check even if it also handles
                    // Tag.
                    if (other.javaClass != javaClass) return false
                    return isNullableAllowed == other.isNullableAllowed
                }
            },
    )
