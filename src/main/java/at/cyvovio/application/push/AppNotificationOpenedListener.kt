/*
 * Handles a tap on a CleverPush notification. It logs the tap and tracks an analytics event
 * labelled with the notification title. It then starts MainActivity with chosen custom-data values
 * and the notification URL as string extras. Each extra is added on its own, so a failure on one
 * is logged or ignored and the activity still launches.
 */
package at.cyvovio.application.push

import android.content.Context
import android.content.Intent
import at.cyvovio.MainActivity
import at.cyvovio.business.analytics.Analytics
import at.cyvovio.business.analytics.events.AnalyticsAction
import at.cyvovio.business.analytics.events.AnalyticsCategory
import at.cyvovio.business.analytics.events.AnalyticsEvent
import com.cleverpush.NotificationOpenedResult
import com.cleverpush.listener.NotificationOpenedListener
import timber.log.Timber

class AppNotificationOpenedListener(private val context: Context, private val analytics: Analytics) : NotificationOpenedListener {
    override fun notificationOpened(result: NotificationOpenedResult) {
        Timber.d("Opened CleverPush Notification: ${result.notification.url}")

        analytics.trackEvent(
            AnalyticsEvent(
                category = AnalyticsCategory.PUSH_OPENED,
                action = AnalyticsAction.PUSH,
                label = result.notification.title
            )
        )

        val intent = Intent(context, MainActivity::class.java)

        // NEW_TASK lets an activity start from a non-Activity context. CLEAR_TOP clears activities
        // above an existing MainActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // forward notification custom data to the started activity
        intent.putNotificationDataExtra(result, "newsId")
        intent.putNotificationDataExtra(result, "matchId")
        intent.putNotificationDataExtra(result, "categorisation")

        // runCatching swallows any error here, so the activity still starts without a "url" extra.
        runCatching {
            result.notification?.url?.let { intent.putExtra("url", it) }
        }

        context.startActivity(intent)
    }

    /**
     * Missing keys or null values add nothing. Other values become strings, e.g. customData
     * {"newsId": 42} gives extra "newsId" = "42".
     */
    private fun Intent.putNotificationDataExtra(result: NotificationOpenedResult, key: String) {
        try {
            result.notification?.customData?.getOrDefault(key, null)
                ?.let {
                    Timber.d("CleverPush Notification $key = $it")
                    putExtra(key, it.toString())
                }
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error while adding notification data for key: $key")
        }
    }
}
