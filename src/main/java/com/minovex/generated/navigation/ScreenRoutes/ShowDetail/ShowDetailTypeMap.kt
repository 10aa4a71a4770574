/*
 * Maps the Tag type to a NavType that carries a Tag through a Bundle as one URI-encoded JSON
 * string; put and get wrap serializeAsValue and parseValue, which undo each other through
 * JsonConfig.json.
 */
package com.minovex.generated.navigation.ScreenRoutes.ShowDetail

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap

import kotlin.reflect.typeOf

/**
 * Contains all [kotlin.reflect.KType]s and [androidx.navigation.NavType]s needed to
 * construct [androidx.navigation.NavBackStackEntry] properly.
 */
val showDetailTypeMap: NavTypeMap =
    NavTypeMap(
        typeOf<Tag>() to object : NavType<Any?>(typeOf<Tag>().isMarkedNullable) {

            override fun put(
                bundle: Bundle,
                key: String,
                value: Any?,
            ) = bundle.putString(key, serializeAsValue(value))

            // A missing key yields null without calling parseValue.
            override fun get(
                bundle: Bundle,
                key: String,
            ): Any? = bundle.getString(key)?.let(::parseValue)

            // Nullability is off here, and a null value fails the cast to Tag before any encoding.
            override fun serializeAsValue(value: Any?): String = JsonConfig.json.encodeToString(Tag.serializer(), value as Tag).let(Uri::encode)

            override fun parseValue(value: String): Any? = JsonConfig.json.decodeFromString(Tag.serializer(), Uri.decode(value))

            // Matches only itself or an object of the same class with the same nullability.
            override fun equals(other: Any?): Boolean = this === other || (other is NavType<*> && other::class == this::class && isNullableAllowed == other.isNullableAllowed)
        },
    )
