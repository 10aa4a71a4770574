/*
 * Supplies the navigation argument type for TagResponse, so a whole object can travel as one route
 * argument. A value is encoded to JSON with JsonConfig.json and then URI-escaped. The Bundle holds
 * that escaped text, and reading undoes both steps in reverse order.
 */
package com.minovex.generated.navigation.AuthRoutes.OnboardingLogin

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import at.cyvovio.business.model.data.TagResponse
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlin.reflect.typeOf

/**
 * The map is keyed by the non-nullable TagResponse type, so isNullableAllowed below evaluates to
 * false.
 */
val onboardingLoginTypeMap: NavTypeMap =
    NavTypeMap(
        typeOf<TagResponse>() to
            object : NavType<TagResponse>(isNullableAllowed = typeOf<TagResponse>().isMarkedNullable) {
                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: TagResponse,
                ) {
                    // Stores the same escaped text that a route string carries, so get can pass it
                    // straight to parseValue.
                    bundle.putString(key, serializeAsValue(value))
                }

                // A missing key makes getString return null, which skips parsing and yields null
                // instead of throwing.
                override fun get(
                    bundle: Bundle,
                    key: String,
                ): TagResponse? = bundle.getString(key)?.let { parseValue(it) }

                override fun serializeAsValue(value: TagResponse): String =
                    JsonConfig.json
                        .encodeToString(TagResponse.serializer(), value)
                        .let { Uri.encode(it) }

                // Input that is not valid JSON after decoding makes decodeFromString throw rather
                // than return null.
                override fun parseValue(value: String): TagResponse =
                    JsonConfig.json.decodeFromString(
                        TagResponse.serializer(),
                        Uri.decode(value),
                    )

                // Equal to another nav type of the same class with the same nullability.
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NavType<*>) return false
                    if (other.javaClass != javaClass) return false
                    return isNullableAllowed == other.isNullableAllowed
                }
            },
    )
