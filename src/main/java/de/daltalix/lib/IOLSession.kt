/*
 * Keeps one session per measurement system, created on first request and reused after that. start
 * stores the offer and the server; until then, logEvent drops events. After start, each event
 * becomes a JSON body with the system's name, the offer and the event's type, category and
 * comment, and is posted by the shared sender.
 */
package de.daltalix.lib

import de.daltalix.lib.iomb.EventSender
import org.json.JSONObject

/**
 * The consent-based session of one measurement system. Events are sent to its event server once
 * the session is started; before that they are dropped.
 */
class IOLSession private constructor(private val type: IOLSessionType) {
    /**
     * Volatile so a start on one thread is seen by logEvent on another.
     */
    @Volatile
    private var offerIdentifier: String? = null
    @Volatile
    private var baseUrl: String? = null

    /**
     * Counts later events for offerIdentifier on the event server at baseUrl.
     */
    fun start(offerIdentifier: String, baseUrl: String) {
        this.offerIdentifier = offerIdentifier
        this.baseUrl = baseUrl
    }

    fun logEvent(event: IOLViewEvent) {
        val offer = offerIdentifier ?: return
        EventSender.send(
            "$baseUrl/base.io",
            JSONObject()
                .put("type", type.name)
                .put("offerIdentifier", offer)
                .put("event", event.type.name)
                .put("category", event.category)
                .put("comment", event.comment)
        )
    }

    companion object {
        private val sessions = HashMap<IOLSessionType, IOLSession>()

        /**
         * Synchronized so two threads asking for the same type at once still get a single session.
         */
        @Synchronized
        fun getSessionForType(type: IOLSessionType): IOLSession = sessions.getOrPut(type) { IOLSession(type) }
    }
}
