package com.ixsafen.blazesdk.ads.ima.models.args

import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.players.models.ExternalContentToShow
import kotlinx.parcelize.Parcelize

/** What the player hands ImaPresenterActivity: the ad to show and the analytics context it is shown in. */
@Parcelize
internal data class PresenterArgs(
    val playerConfig: ExternalContentToShow?,
    val entryId: String? = null,
    val adUnitId: String? = null,
    val sessionId: String? = null,
    val widgetType: WidgetType? = null,
    val placement: String? = null,
    val source: String? = null,
    val screenName: String? = null,
    val storyId: String? = null,
    val userId: String? = null,
    val contentId: String? = null,
    val contentType: ContentType? = null,
    val extras: Map<String, String>? = null,
) : Parcelable
