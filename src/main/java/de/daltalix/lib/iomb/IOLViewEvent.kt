/*
 * A consent-free view event; its type name, category and comment go into the body a measurement
 * sends.
 */
package de.daltalix.lib.iomb

/**
 * A screen view counted by a consent-free measurement.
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
