/*
 * Events are built through defaultEvent, which fills the identity and device fields from
 * AnalyticsIdProvider and leaves the caller only the action, the category and the props of that
 * category. Each call draws a fresh random UUID and reads the current wall-clock time, so two
 * events built from the same arguments still differ in id and time. Any props block that is not
 * passed stays null.
 */
package com.ixsafen.blazesdk.analytics.models

import com.ixsafen.blazesdk.analytics.AnalyticsIdProvider
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsVideos
import java.util.UUID

/** One analytics event as stored and sent: who, when, what, and the props of its category. */
internal data class AnalyticsEvent(
    val eventId: String,
    val eventTime: Long,
    val eventAction: EventActionName,
    val eventCategory: EventCategoryType,
    val userId: String?,
    val sessionId: String,
    val packageId: String?,
    val appVersion: String?,
    val deviceType: String?,
    val referring: AnalyticsPropsReferring? = null,
    val story: AnalyticsPropsStory? = null,
    val moment: AnalyticsPropsMoments? = null,
    val ad: AnalyticsPropsAd? = null,
    val interaction: AnalyticsPropsInteraction? = null,
    val video: AnalyticsPropsVideos? = null,
) {
    companion object {
        /**
         * The parameter names differ from the field names: storyProps, momentsProps, adProps,
         * interactionProps and videos fill story, moment, ad, interaction and video. userId comes
         * from getAnalyticsId() at call time, while sessionId, packageId, versionName and
         * deviceType are read as properties. eventTime is in milliseconds since the epoch.
         */
        fun defaultEvent(
            eventAction: EventActionName,
            eventCategoryType: EventCategoryType,
            referring: AnalyticsPropsReferring? = null,
            storyProps: AnalyticsPropsStory? = null,
            momentsProps: AnalyticsPropsMoments? = null,
            adProps: AnalyticsPropsAd? = null,
            interactionProps: AnalyticsPropsInteraction? = null,
            videos: AnalyticsPropsVideos? = null,
        ) = AnalyticsEvent(
            eventId = UUID.randomUUID().toString(),
            eventTime = System.currentTimeMillis(),
            eventAction = eventAction,
            eventCategory = eventCategoryType,
            userId = AnalyticsIdProvider.getAnalyticsId(),
            sessionId = AnalyticsIdProvider.sessionId,
            packageId = AnalyticsIdProvider.packageId,
            appVersion = AnalyticsIdProvider.versionName,
            deviceType = AnalyticsIdProvider.deviceType,
            referring = referring,
            story = storyProps,
            moment = momentsProps,
            ad = adProps,
            interaction = interactionProps,
            video = videos,
        )
    }
}
