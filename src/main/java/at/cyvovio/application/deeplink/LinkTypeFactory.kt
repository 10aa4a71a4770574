/*
 * Maps an incoming Intent to a LinkType, or to null when nothing matches.
 */
package at.cyvovio.application.deeplink

import android.content.Intent

interface LinkTypeFactory {
    fun construct(intent: Intent) : LinkType?
}
