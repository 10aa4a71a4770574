/*
 * Builds an AppSettings transform that sets the CleverPush subscription ID, returning a rebuilt
 * message.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

class CleverPushSubscriptionIdUpdate(private val subscriptionId: String?) {

    suspend operator fun invoke(settings: AppSettings): AppSettings =
        settings.toBuilder().apply {
            when (val s = subscriptionId) {
                // A null ID clears the field instead of storing a value.
                null -> clearCleverPushSubscriptionId()
                else -> cleverPushSubscriptionId = s
            }
        }.build()
}
