/*
 * Supports the response entities: durationUpTo turns a start and end timestamp pair into elapsed
 * time, throwing TimingIssue if either is null, and DSAResponse.isDisplayed sets AdMetadata's DSA
 * button flag.
 */
@file:JvmName("AdMetadataKt")

package com.velrolia.sdk_core.api.entities.response

import com.velrolia.sdk_core.CampaignType
import com.velrolia.sdk_core.DSAResponse
import com.velrolia.sdk_core.TimingIssue
import com.velrolia.sdk_core.api.entities.request.DSAPubRender
import com.velrolia.sdk_core.api.entities.request.DSARequirement

@Throws(TimingIssue::class)
internal fun durationUpTo(startTime: Long?, endTime: Long?): Long {
    if (startTime == null || endTime == null) throw TimingIssue()

    return endTime - startTime
}

// Whether the DSA button is shown for this response
internal fun DSAResponse.isDisplayed(): Boolean =
    when {
        required == DSARequirement.NOT_REQUIRED -> false
        campaignType == CampaignType.UNKNOWN -> (pubRender != DSAPubRender.CANT_RENDER)
        else -> when (pubRender) {
            DSAPubRender.CANT_RENDER -> campaignType == CampaignType.DSP
            DSAPubRender.CAN_RENDER -> campaignType != CampaignType.DSP && !adRender
            DSAPubRender.WILL_RENDER -> campaignType != CampaignType.DSP
        }
    }
