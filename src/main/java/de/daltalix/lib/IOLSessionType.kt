/*
 * Names the measurement systems; each enum name is sent as an event's type.
 */
package de.daltalix.lib

/**
 * The measurement systems a consent-based session can count for.
 */
enum class IOLSessionType {
    OEWA,
}
