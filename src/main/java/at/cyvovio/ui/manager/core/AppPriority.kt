/*
 * Ranks components from CRITICAL (4) down to LOW (1); getValue exposes that rank.
 */
package at.cyvovio.ui.manager.core

@Suppress("unused")
enum class AppPriority(
    private val value: Int
) {
    CRITICAL(
        value = 4
    ),
    HIGH(
        value = 3
    ),
    MEDIUM(
        value = 2
    ),
    LOW(
        value = 1
    ),
    ;

    fun getValue() = value
}
