// Stand-in for the CleverPush SDK's listener interfaces.
package com.cleverpush.listener

import com.cleverpush.NotificationOpenedResult

fun interface NotificationOpenedListener {
    fun notificationOpened(result: NotificationOpenedResult)
}

interface SubscribedCallbackListener {
    fun onSuccess(subscriptionId: String)
    fun onFailure(error: Throwable)
}
