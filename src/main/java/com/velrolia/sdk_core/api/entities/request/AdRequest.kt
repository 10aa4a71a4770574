/*
 * A parcelable description of one ad fetch, in which either a content unit id or a learning tag
 * map identifies the ad space, alongside targeting profiles, keywords and optional timing, consent
 * and campaign settings. Each secondary constructor sets exactly one of contentUnit and
 * learningTag and nulls the other. The primary constructor takes both as nullable, so it can also
 * build a request with both or neither set. Parcelize generates the code that writes every
 * property to a Parcel and reads it back.
 */
package com.velrolia.sdk_core.api.entities.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @property contentUnit Unique identifier for an adspace, e.g. "1381286", "3273463:3273476", "ink_1128653"
 * @property profiles A map of profile data (<profileName, profileValue>)
 */
@Parcelize
data class AdRequest(
    val contentUnit: String?,
    val learningTag: Map<String, String>?,
    val profiles: HashMap<String, String>,
    val keywords: List<String>,
    val window: UInt?,
    val timeoutAfterSeconds: UInt?,
    val gdprPd: Boolean?,
    val campaignId: String?,
    val bannerId: String?,
    val isSHBEnabled: Boolean?,
    val dsa: AdRequestGlobalParameters.DSA?,
) : Parcelable {
    /**
     * Builds a request addressed by learning tag. contentUnit is fixed to null, and every other
     * field defaults to an empty collection or null.
     */
    constructor(
        learningTag: Map<String, String>,
        profiles: HashMap<String, String> = hashMapOf(),
        keywords: List<String> = emptyList(),
        window: UInt? = null,
        timeoutAfterSeconds: UInt? = null,
        gdprPd: Boolean? = null,
        campaignId: String? = null,
        bannerId: String? = null,
        isSHBEnabled: Boolean? = null,
        dsa: AdRequestGlobalParameters.DSA? = null,
    ) : this(
        contentUnit = null,
        learningTag = learningTag,
        profiles = profiles,
        keywords = keywords,
        window = window,
        timeoutAfterSeconds = timeoutAfterSeconds,
        gdprPd = gdprPd,
        campaignId = campaignId,
        bannerId = bannerId,
        isSHBEnabled = isSHBEnabled,
        dsa = dsa,
    )

    /**
     * Builds a request addressed by a non-null content unit id. learningTag is fixed to null, and
     * the other fields take the same defaults as the learning-tag constructor.
     */
    constructor(
        contentUnit: String,
        profiles: HashMap<String, String> = hashMapOf(),
        keywords: List<String> = emptyList(),
        window: UInt? = null,
        timeoutAfterSeconds: UInt? = null,
        gdprPd: Boolean? = null,
        campaignId: String? = null,
        bannerId: String? = null,
        isSHBEnabled: Boolean? = null,
        dsa: AdRequestGlobalParameters.DSA? = null,
    ) : this(
        contentUnit = contentUnit,
        learningTag = null,
        profiles = profiles,
        keywords = keywords,
        window = window,
        timeoutAfterSeconds = timeoutAfterSeconds,
        gdprPd = gdprPd,
        campaignId = campaignId,
        bannerId = bannerId,
        isSHBEnabled = isSHBEnabled,
        dsa = dsa,
    )

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }
}
