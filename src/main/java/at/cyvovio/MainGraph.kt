/*
 * Empty serializable object, in the form Navigation Compose uses for type-safe routes.
 */
package at.cyvovio

import kotlinx.serialization.Serializable

@Serializable
object MainGraph
