/*
 * A consent-based view event; its type name, category and comment are the event fields a session
 * sends.
 */
package de.daltalix.lib

/**
 * A screen view counted by a consent-based session.
 */
data class IOLViewEvent(
    val type: IOLViewEventType,
    val category: String,
    val comment: String,
) {
    enum class IOLViewEventType {
        Appeared,
    }
}
