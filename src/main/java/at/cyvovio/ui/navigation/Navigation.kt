/*
 * Registers typed destinations with type maps found by reflection, and navigates so a route's
 * earlier entry is replaced; appComposable looks its map up while the graph is being built.
 */
package at.cyvovio.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.superclasses

/**
 * Registers the destination of route [T] with the type map generated for it, so its arguments
 * of the app's own types can be encoded and decoded.
 */
inline fun <reified T : NavRoute> NavGraphBuilder.appComposable(
    noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable<T>(typeMap = generatedTypeMap(T::class), content = content)
}

/**
 * The generated type map of [route] (for ScreenRoutes.TagDetail the getter of tagDetailTypeMap in
 * com.minovex.generated.navigation.ScreenRoutes.TagDetail.TagDetailTypeMapKt), or an empty map.
 */
fun generatedTypeMap(route: KClass<*>): Map<KType, NavType<*>> {
    // Local and anonymous classes have no simple name, so they get no type map.
    val name = route.simpleName ?: return emptyMap()
    // The first direct supertype, interfaces included, names the package segment above the route.
    val parent = route.superclasses.firstOrNull()?.simpleName
    val className = "com.minovex.generated.navigation.$parent.$name.${name}TypeMapKt"
    if (!isClassPresent(className)) return emptyMap()
    // The getter is a static method of the generated file class, hence invoke(null); a result that
    // is not a NavTypeMap gives an empty map.
    return Class.forName(className).getDeclaredMethod("get${name}TypeMap").invoke(null) as? NavTypeMap ?: emptyMap()
}

/**
 * Opens [route] anew: its entry on the back stack and everything above it are removed first.
 */
fun NavController.navigateInclusive(route: NavRoute) {
    navigate(route) {
        // The old entry is popped before the new one is pushed, so only one entry of this route is
        // left on top.
        popUpTo(route) {
            inclusive = true
        }
    }
}
