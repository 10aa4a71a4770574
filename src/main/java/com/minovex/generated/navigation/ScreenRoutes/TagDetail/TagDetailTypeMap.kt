/*
 * Builds the NavTypeMap for this route by pairing each argument KType with a NavType that keeps
 * the value in a Bundle as a single string. Every entry follows one pattern: put calls
 * serializeAsValue, which JSON-encodes with JsonConfig.json and then URI-encodes, and get reads
 * the string back and runs parseValue, which URI-decodes and then JSON-decodes. Entries differ
 * only in serializer and in whether null is allowed, taken from isMarkedNullable of each KType.
 */
package com.minovex.generated.navigation.ScreenRoutes.TagDetail

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap

import kotlin.reflect.typeOf

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Contains all [kotlin.reflect.KType]s and [androidx.navigation.NavType]s needed to
 * construct [androidx.navigation.NavBackStackEntry] properly.
 */
val tagDetailTypeMap: NavTypeMap =
    NavTypeMap(
            typeOf<String?>() to object : NavType<Any?>(typeOf<String?>().isMarkedNullable) {

                // Even a null value is stored as text, since the nullable serializer encodes null
                // as the JSON literal null.
                override fun put(bundle: Bundle, key: String, value: Any?) =
                        bundle.putString(key, serializeAsValue(value))

                // A missing key returns null directly, while a stored text null is parsed back to
                // null by the nullable serializer.
                override fun get(bundle: Bundle, key: String) =
                        bundle.getString(key)?.let(::parseValue)

                // Example: the string a b encodes to the JSON text "a b" with quotes and then to
                // %22a%20b%22, while null becomes the text null, so a real string "null"
                // (%22null%22) stays distinct from a null value.
                override fun serializeAsValue(value: Any?) =
                        JsonConfig.json.encodeToString(String.serializer().nullable, value as String?)
                                .let(Uri::encode)

                // Uri.decode runs first so percent escapes such as %22 turn back into quotes
                // before the JSON is parsed.
                override fun parseValue(value: String) =
                        JsonConfig.json.decodeFromString(
                                String.serializer().nullable,
                                Uri.decode(value)
                        )

                // Each object expression has its own class, so this matches only the same object
                // or an instance of this exact class with equal nullability.
                override fun equals(other: Any?) =
                        this === other ||
                                (other is NavType<*> &&
                                        other::class == this::class &&
                                        isNullableAllowed == other.isNullableAllowed)
            },
            typeOf<String>() to object : NavType<Any?>(typeOf<String>().isMarkedNullable) {

                // Nullability is off here because typeOf<String>() is not marked nullable.
                override fun put(bundle: Bundle, key: String, value: Any?) =
                        bundle.putString(key, serializeAsValue(value))

                override fun get(bundle: Bundle, key: String) =
                        bundle.getString(key)?.let(::parseValue)

                // The cast to String makes a null value throw before encoding; a non-null string
                // always yields a quoted JSON string, which Uri.encode turns into text starting
                // with %22.
                override fun serializeAsValue(value: Any?) =
                        JsonConfig.json.encodeToString(String.serializer(), value as String)
                                .let(Uri::encode)

                // Must use the same non-nullable serializer as serializeAsValue, so a stored text
                // null cannot be read back as a value.
                override fun parseValue(value: String) =
                        JsonConfig.json.decodeFromString(String.serializer(), Uri.decode(value))

                override fun equals(other: Any?) =
                        this === other ||
                                (other is NavType<*> &&
                                        other::class == this::class &&
                                        isNullableAllowed == other.isNullableAllowed)
            },
            typeOf<String?>() to object : NavType<Any?>(typeOf<String?>().isMarkedNullable) {

                // Same behavior as the first String? entry: put writes a string even for null.
                override fun put(bundle: Bundle, key: String, value: Any?) =
                        bundle.putString(key, serializeAsValue(value))

                override fun get(bundle: Bundle, key: String) =
                        bundle.getString(key)?.let(::parseValue)

                override fun serializeAsValue(value: Any?) =
                        JsonConfig.json.encodeToString(String.serializer().nullable, value as String?)
                                .let(Uri::encode)

                override fun parseValue(value: String) =
                        JsonConfig.json.decodeFromString(
                                String.serializer().nullable,
                                Uri.decode(value)
                        )

                override fun equals(other: Any?) =
                        this === other ||
                                (other is NavType<*> &&
                                        other::class == this::class &&
                                        isNullableAllowed == other.isNullableAllowed)
            },
            typeOf<Sport?>() to object : NavType<Any?>(typeOf<Sport?>().isMarkedNullable) {

                // Null is allowed here since the key type is Sport?.
                override fun put(bundle: Bundle, key: String, value: Any?) =
                        bundle.putString(key, serializeAsValue(value))

                override fun get(bundle: Bundle, key: String) =
                        bundle.getString(key)?.let(::parseValue)

                // Sport is encoded with its serializer wrapped in nullable, so null becomes the
                // text null and a Sport becomes its JSON form before URI encoding.
                override fun serializeAsValue(value: Any?) =
                        JsonConfig.json.encodeToString(Sport.serializer().nullable, value as Sport?)
                                .let(Uri::encode)

                // Decoding relies on the same nullable Sport serializer and JsonConfig.json
                // settings as serializeAsValue, so a value written by put reads back here.
                override fun parseValue(value: String) =
                        JsonConfig.json.decodeFromString(
                                Sport.serializer().nullable,
                                Uri.decode(value)
                        )

                override fun equals(other: Any?) =
                        this === other ||
                                (other is NavType<*> &&
                                        other::class == this::class &&
                                        isNullableAllowed == other.isNullableAllowed)
            },
            typeOf<Boolean>() to object : NavType<Any?>(typeOf<Boolean>().isMarkedNullable) {

                // Boolean is stored as a string like every other entry, not with putBoolean.
                override fun put(bundle: Bundle, key: String, value: Any?) =
                        bundle.putString(key, serializeAsValue(value))

                override fun get(bundle: Bundle, key: String) =
                        bundle.getString(key)?.let(::parseValue)

                // A Boolean encodes to true or false, which Uri.encode leaves unchanged, so the
                // Bundle holds plain true or false.
                override fun serializeAsValue(value: Any?) =
                        JsonConfig.json.encodeToString(Boolean.serializer(), value as Boolean)
                                .let(Uri::encode)

                // The text null cannot decode here because Boolean.serializer() is not nullable.
                override fun parseValue(value: String) =
                        JsonConfig.json.decodeFromString(
                                Boolean.serializer(),
                                Uri.decode(value)
                        )

                override fun equals(other: Any?) =
                        this === other ||
                                (other is NavType<*> &&
                                        other::class == this::class &&
                                        isNullableAllowed == other.isNullableAllowed)
            },
            typeOf<String?>() to object : NavType<Any?>(typeOf<String?>().isMarkedNullable) {

                override fun put(bundle: Bundle, key: String, value: Any?) =
                        bundle.putString(key, serializeAsValue(value))

                override fun get(bundle: Bundle, key: String) =
                        bundle.getString(key)?.let(::parseValue)

                override fun serializeAsValue(value: Any?) =
                        JsonConfig.json.encodeToString(String.serializer().nullable, value as String?)
                                .let(Uri::encode)

                override fun parseValue(value: String) =
                        JsonConfig.json.decodeFromString(
                                String.serializer().nullable,
                                Uri.decode(value)
                        )

                // Never equal to another entry's object, since each object expression defines its
                // own class.
                override fun equals(other: Any?) =
                        this === other ||
                                (other is NavType<*> &&
                                        other::class == this::class &&
                                        isNullableAllowed == other.isNullableAllowed)
            },
    )
