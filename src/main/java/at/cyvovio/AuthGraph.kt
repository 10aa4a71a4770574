package at.cyvovio

import kotlinx.serialization.Serializable

/**
 * Serializable route key for the onboarding navigation graph.
 */
@Serializable
object AuthGraph
