// Stand-in for the CleverPush SDK (push subscription, topics, opened notifications): keeps what the app tells it, no push service behind it.
package com.cleverpush

import android.content.Context
import com.cleverpush.listener.NotificationOpenedListener
import com.cleverpush.listener.SubscribedCallbackListener
import java.util.UUID

class CleverPush private constructor() {
    /** The listener the app registered with [init]; a test hands it an opened notification. */
    var notificationOpenedListener: NotificationOpenedListener? = null
        private set
    private var subscribedListener: SubscribedCallbackListener? = null

    var subscriptionId: String? = null
        private set
    val isSubscribed: Boolean get() = subscriptionId != null

    var subscriptionTopics: Set<String> = emptySet()
        private set

    /** The channel's topics, as its configuration lists them. */
    val availableTopics = listOf(ChannelTopic("news", "Top-News"), ChannelTopic("fussball", "Fußball"), ChannelTopic("eishockey", "Eishockey"))

    fun init(openedListener: NotificationOpenedListener, subscribedListener: SubscribedCallbackListener? = null) {
        notificationOpenedListener = openedListener
        this.subscribedListener = subscribedListener
    }

    fun subscribe(listener: SubscribedCallbackListener? = null) {
        // This stub makes up a random id at once, calls both listeners on the calling thread, and
        // never calls onFailure. The CleverPush SDK gets the subscription id from its service.
        val id = subscriptionId ?: UUID.randomUUID().toString()
        subscriptionId = id
        listener?.onSuccess(id)
        subscribedListener?.onSuccess(id)
    }

    fun clearSubscriptionData() {
        subscriptionId = null
        subscriptionTopics = emptySet()
    }

    fun setSubscriptionTopics(topicIds: Array<String>) {
        subscriptionTopics = topicIds.toSet()
    }

    fun getAvailableTopics(callback: (Set<ChannelTopic>) -> Unit) = callback(availableTopics.toSet())

    companion object {
        private val instance = CleverPush()
        var isSubscribeForTopicsDialog = false
            private set

        @JvmStatic
        fun getInstance(context: Context): CleverPush = instance

        @JvmStatic
        fun setIsSubscribeForTopicsDialog(value: Boolean) {
            isSubscribeForTopicsDialog = value
        }
    }
}

data class ChannelTopic(val id: String, val name: String)

data class Notification(val title: String?, val url: String?, val customData: Map<String, Any?>?)

class NotificationOpenedResult(val notification: Notification)
