/*
 * Defines the navigation argument type for String values and routes them through the same JSON and
 * URI escaping used for object arguments. Strings therefore gain JSON quotes before they are
 * escaped, and parseValue expects that quoted form back.
 */
package com.minovex.generated.navigation.ScreenRoutes.AllComments

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.typeOf

val allCommentsTypeMap: NavTypeMap =
    NavTypeMap(
        typeOf<String>() to
            object : NavType<String>(isNullableAllowed = typeOf<String>().isMarkedNullable) {
                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: String,
                ) {
                    // Stores the escaped, quoted form, so get must decode it through parseValue
                    // instead of returning the raw string.
                    bundle.putString(key, serializeAsValue(value))
                }

                override fun get(
                    bundle: Bundle,
                    key: String,
                ): String? = bundle.getString(key)?.let { parseValue(it) }

                // Example: the value a b becomes JSON text wrapped in double quotes, which
                // Uri.encode turns into %22a%20b%22.
                override fun serializeAsValue(value: String): String =
                    JsonConfig.json
                        .encodeToString(String.serializer(), value)
                        .let { Uri.encode(it) }

                // Input that is not valid JSON once URI-decoded makes decodeFromString throw.
                override fun parseValue(value: String): String =
                    JsonConfig.json.decodeFromString(
                        String.serializer(),
                        Uri.decode(value),
                    )

                // Equal to another nav type of the same class with the same nullability.
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is NavType<*>) return false
                    // Comparing javaClass means any NavType of another class, including another
                    // one for String, is never equal to this one.
                    if (other.javaClass != javaClass) return false
                    return isNullableAllowed == other.isNullableAllowed
                }
            },
    )
