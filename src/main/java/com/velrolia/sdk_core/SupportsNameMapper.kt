/*
 * Turns a feature into its single-quoted JavaScript name, e.g. CalendarFeature becomes 'calendar';
 * it is a function object so it can serve as a joinToString transform.
 */
package com.velrolia.sdk_core

internal object SupportsNameMapper : (SupportedFeature) -> CharSequence {
    override fun invoke(supportedFeature: SupportedFeature): CharSequence =
        buildString {
            with(supportedFeature) {
                append('\'')
                when (this) {
                    is TelFeature -> "tel"
                    is CalendarFeature -> "calendar"
                    is InlineVideoFeature -> "inlineVideo"
                    is LocationFeature -> "location"
                }.also { append(it) }
                append('\'')
            }
        }
}
