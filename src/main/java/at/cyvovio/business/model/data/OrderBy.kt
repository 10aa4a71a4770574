/*
 * Each constant's toString returns its wire string, so PRIORITY prints "priority".
 */
package at.cyvovio.business.model.data

/**
 * Sort order of a comment list, sent as the orderBy query value.
 */
enum class OrderBy(private val value: String) {
    PRIORITY("priority");

    override fun toString() = value
}
