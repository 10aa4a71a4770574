/*
 * Registers Boolean as a navigation argument type whose values cross both the route and the Bundle
 * as URI-escaped JSON text. put and get go through serializeAsValue and parseValue, so both paths
 * share one format. Equality compares only the class and the nullability.
 */
package com.minovex.generated.navigation.AuthRoutes.OnboardingNewsletter

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.typeOf

val onboardingNewsletterTypeMap: NavTypeMap =
    NavTypeMap(
        typeOf<Boolean>() to
            object : NavType<Boolean>(isNullableAllowed = typeOf<Boolean>().isMarkedNullable) {
                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: Boolean,
                ) {
                    bundle.putString(key, serializeAsValue(value))
                }

                override fun get(
                    bundle: Bundle,
                    key: String,
                ): Boolean? = bundle.getString(key)?.let { parseValue(it) }

                // For example, true encodes to the JSON text true, and Uri.encode leaves those
                // letters unchanged.
                override fun serializeAsValue(value: Boolean): String =
                    JsonConfig.json
                        .encodeToString(Boolean.serializer(), value)
                        .let { Uri.encode(it) }

                // Uri.decode runs before parsing, because the escaping was applied after JSON
                // encoding. Text that is not valid JSON makes decodeFromString throw.
                override fun parseValue(value: String): Boolean =
                    JsonConfig.json.decodeFromString(
                        Boolean.serializer(),
                        Uri.decode(value),
                    )

                // Equal to another nav type of the same class with the same nullability.
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NavType<*>) return false
                    // Each object expression declares its own anonymous class, so only instances
                    // of this exact class can pass this check.
                    if (other.javaClass != javaClass) return false
                    return isNullableAllowed == other.isNullableAllowed
                }
            },
    )
