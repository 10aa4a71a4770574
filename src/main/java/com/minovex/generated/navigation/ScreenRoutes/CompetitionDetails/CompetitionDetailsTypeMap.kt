/*
 * Maps each Kotlin type used by the CompetitionDetails route arguments to a NavType that carries
 * values as strings. Every handler turns a value into JSON with JsonConfig.json and then
 * URI-encodes it. parseValue undoes this in reverse order, URI-decoding before JSON-decoding. put
 * stores the encoded string in a Bundle, and get reads it back through parseValue, so put and get
 * must keep using the same pair of steps. All six handlers share one equality rule, based on
 * runtime class and nullability.
 */
package com.minovex.generated.navigation.ScreenRoutes.CompetitionDetails

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.serialization.JsonConfig
import at.cyvovio.ui.navigation.NavTypeMap
import kotlin.reflect.typeOf
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

internal val competitionDetailsTypeMap: NavTypeMap = NavTypeMap(
    typeOf<String?>() to object : NavType<String?>(isNullableAllowed = typeOf<String?>().isMarkedNullable) {
      // Example: "a b" becomes the JSON text "\"a b\"", which Uri.encode turns into %22a%20b%22;
      // null becomes the plain text null.
      override fun serializeAsValue(value: String?): String = Uri.encode(JsonConfig.json.encodeToString(serializer = String.serializer().nullable, value = value))

      // Uri.decode must run before JSON parsing; the text null decodes back to a null String.
      override fun parseValue(value: String): String? = JsonConfig.json.decodeFromString(deserializer = String.serializer().nullable, string = Uri.decode(value))

      override fun put(bundle: Bundle, key: String, value: String?) {
        // The Bundle holds the encoded form, not the raw value, so a reader must go through get or
        // parseValue.
        bundle.putString(key, serializeAsValue(value))
      }

      // A missing key makes getString return null, which is passed back without parsing.
      override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)?.let(::parseValue)

      // Equality ignores identity: two NavTypes match only when they share this exact runtime
      // class and the same nullability flag.
      override fun equals(other: Any?): Boolean {
        if(other !is NavType<*>) return false

        return when {
          this.javaClass != other.javaClass -> false
          this.isNullableAllowed != other.isNullableAllowed -> false
          else -> true
        }
      }
    },
    typeOf<String>() to object : NavType<String>(isNullableAllowed = typeOf<String>().isMarkedNullable) {
      // Non-null variant: isNullableAllowed is false and the plain String serializer is used
      // instead of the nullable one.
      override fun serializeAsValue(value: String): String = Uri.encode(JsonConfig.json.encodeToString(serializer = String.serializer(), value = value))

      override fun parseValue(value: String): String = JsonConfig.json.decodeFromString(deserializer = String.serializer(), string = Uri.decode(value))

      override fun put(bundle: Bundle, key: String, value: String) {
        bundle.putString(key, serializeAsValue(value))
      }

      // The return type stays String?, so an absent Bundle key still yields null.
      override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)?.let(::parseValue)

      override fun equals(other: Any?): Boolean {
        if(other !is NavType<*>) return false

        return when {
          this.javaClass != other.javaClass -> false
          this.isNullableAllowed != other.isNullableAllowed -> false
          else -> true
        }
      }
    },
    typeOf<String?>() to object : NavType<String?>(isNullableAllowed = typeOf<String?>().isMarkedNullable) {
      // Same key and same behaviour as the first String? entry.
      override fun serializeAsValue(value: String?): String = Uri.encode(JsonConfig.json.encodeToString(serializer = String.serializer().nullable, value = value))

      override fun parseValue(value: String): String? = JsonConfig.json.decodeFromString(deserializer = String.serializer().nullable, string = Uri.decode(value))

      override fun put(bundle: Bundle, key: String, value: String?) {
        bundle.putString(key, serializeAsValue(value))
      }

      override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)?.let(::parseValue)

      override fun equals(other: Any?): Boolean {
        if(other !is NavType<*>) return false

        return when {
          this.javaClass != other.javaClass -> false
          this.isNullableAllowed != other.isNullableAllowed -> false
          else -> true
        }
      }
    },
    typeOf<Sport?>() to object : NavType<Sport?>(isNullableAllowed = typeOf<Sport?>().isMarkedNullable) {
      // Sport values use Sport's own serializer, wrapped as nullable so a null Sport round-trips
      // as the text null.
      override fun serializeAsValue(value: Sport?): String = Uri.encode(JsonConfig.json.encodeToString(serializer = Sport.serializer().nullable, value = value))

      override fun parseValue(value: String): Sport? = JsonConfig.json.decodeFromString(deserializer = Sport.serializer().nullable, string = Uri.decode(value))

      override fun put(bundle: Bundle, key: String, value: Sport?) {
        bundle.putString(key, serializeAsValue(value))
      }

      override fun get(bundle: Bundle, key: String): Sport? = bundle.getString(key)?.let(::parseValue)

      override fun equals(other: Any?): Boolean {
        if(other !is NavType<*>) return false

        return when {
          this.javaClass != other.javaClass -> false
          this.isNullableAllowed != other.isNullableAllowed -> false
          else -> true
        }
      }
    },
    typeOf<Boolean>() to object : NavType<Boolean>(isNullableAllowed = typeOf<Boolean>().isMarkedNullable) {
      // Example: true is written as the JSON text true, which Uri.encode leaves unchanged, and
      // parseValue reads it back as true.
      override fun serializeAsValue(value: Boolean): String = Uri.encode(JsonConfig.json.encodeToString(serializer = Boolean.serializer(), value = value))

      override fun parseValue(value: String): Boolean = JsonConfig.json.decodeFromString(deserializer = Boolean.serializer(), string = Uri.decode(value))

      override fun put(bundle: Bundle, key: String, value: Boolean) {
        bundle.putString(key, serializeAsValue(value))
      }

      // Although the type is non-null, a missing key gives null here rather than false.
      override fun get(bundle: Bundle, key: String): Boolean? = bundle.getString(key)?.let(::parseValue)

      override fun equals(other: Any?): Boolean {
        if(other !is NavType<*>) return false

        return when {
          this.javaClass != other.javaClass -> false
          this.isNullableAllowed != other.isNullableAllowed -> false
          else -> true
        }
      }
    },
    typeOf<String?>() to object : NavType<String?>(isNullableAllowed = typeOf<String?>().isMarkedNullable) {
      // Third entry for String?, matching the first in every method.
      override fun serializeAsValue(value: String?): String = Uri.encode(JsonConfig.json.encodeToString(serializer = String.serializer().nullable, value = value))

      override fun parseValue(value: String): String? = JsonConfig.json.decodeFromString(deserializer = String.serializer().nullable, string = Uri.decode(value))

      override fun put(bundle: Bundle, key: String, value: String?) {
        bundle.putString(key, serializeAsValue(value))
      }

      override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)?.let(::parseValue)

      override fun equals(other: Any?): Boolean {
        if(other !is NavType<*>) return false

        return when {
          this.javaClass != other.javaClass -> false
          this.isNullableAllowed != other.isNullableAllowed -> false
          else -> true
        }
      }
    }
)
