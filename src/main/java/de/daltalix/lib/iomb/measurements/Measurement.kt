/*
 * Declares a consent-free measurement and its setup. logEvent sends one view event. The setup
 * holds the offer, the optional hybrid identifier and customer data, the identifier and type, and
 * the config and event server addresses.
 */
package de.daltalix.lib.iomb.measurements

import de.daltalix.lib.iomb.IOLViewEvent

/**
 * A running consent-free measurement; each logged event goes to its setup's event server.
 */
interface Measurement {
    fun logEvent(event: IOLViewEvent)

    /**
     * What a measurement counts for and where it sends its events.
     */
    interface Setup {
        val offerIdentifier: String
        val hybridIdentifier: String?
        val customerData: String?
        var identifier: String
        var type: Type
        val configServerUrl: String
        val eventServerUrl: String
    }

    /**
     * Each type carries its default identifier as a string.
     */
    enum class Type(val defaultIdentifier: String) {
        IOMB_AT("iombat"),
    }
}
