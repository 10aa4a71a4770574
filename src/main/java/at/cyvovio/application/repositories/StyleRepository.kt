/*
 * Declares a suspending source of the style sheet text.
 */
package at.cyvovio.application.repositories

interface StyleRepository {
    suspend fun getStyleCss(): String
}
