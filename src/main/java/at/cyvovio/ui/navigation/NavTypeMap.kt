/*
 * Wraps a route's argument types and their nav types as a read-only map.
 */
package at.cyvovio.ui.navigation

import androidx.navigation.NavType
import kotlin.reflect.KType

/**
 * The argument types of one route and the nav type that encodes each; generated per route under
 * com.minovex.generated.navigation.<Parent>.<Route>.
 */
class NavTypeMap(vararg types: Pair<KType, NavType<*>>) : Map<KType, NavType<*>> by mapOf(*types)

/**
 * Only ClassNotFoundException becomes false; any other loading error is thrown.
 */
fun isClassPresent(className: String): Boolean =
    try {
        Class.forName(className)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
