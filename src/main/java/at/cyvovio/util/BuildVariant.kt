/*
 * Resolves an optional string to a build variant by lowercasing it and comparing it with each
 * entry's name and identifier.
 */
package at.cyvovio.util

import java.util.Locale

enum class BuildVariant(
    val identifier: String
) {
    Develop("develop"),
    Production("production");

    companion object {
        /**
         * A null or empty input yields null, as does any text that matches no entry.
         */
        fun from(string: String?): BuildVariant? {
            return string?.ifEmpty { null }?.lowercase().let { itString ->
                BuildVariant.entries.find { itString == it.name || itString == it.identifier }
            }
        }
    }
}
