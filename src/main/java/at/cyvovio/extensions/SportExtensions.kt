/*
 * Swaps a null or UNDEFINED sport for a lazily computed fallback.
 */
package at.cyvovio.extensions

import at.cyvovio.business.model.data.results.Sport

fun Sport?.ifUndefinedOrNull(defaultValue: () -> Sport?): Sport? = when (this) {
    null, Sport.UNDEFINED -> defaultValue()
    else -> this
}
