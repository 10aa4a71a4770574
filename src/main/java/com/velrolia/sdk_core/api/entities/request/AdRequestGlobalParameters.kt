package com.velrolia.sdk_core.api.entities.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every setting starts as null; null is kept apart from false so an unset value is never mistaken
 * for an explicit choice.
 */
class AdRequestGlobalParameters : BaseGlobalParameters() {
    /**
     * Cross device identification, if enabled ad networks may attempt to identify
     * the advertising id (aka. adicd/gadid) to match up different devices owned by the same user.
     *
     * This setting may reveal information about the former device the user owned and might therefore be
     * undesirable for some customers. In this case, it can be switched off.
     */
    var isIpIdentified: Boolean? =
        null

    /**
     * Shark By Bite technology.
     *
     * Injects cookies and headers to differentiate specific user groups from each other and
     * to identify individual devices. It is equipped with the newest technology and can be used for targeting purposes.
     */
    var isSHBEnabled: Boolean? = null

    /**
     * Cookie access
     * Types:
     *
     * - 'get_set': read and write cookies
     * - 'get': read only
     * - 'no_cookies': no cookies
     */
    var cookiesAccess: CookiesAccess? = null

    /**
     * DSA, check [DSA] for more info
     */
    var dsa: DSA? = null

    /**
     * Keep this order stable if ordinals are stored anywhere; GET comes last, not after GET_SET.
     */
    enum class CookiesAccess {
        GET_SET,
        NO_COOKIES,
        GET
    }

    /**
     * DSA allow to forward declare your data collection and usage preferences and capacities.
     *
     * @param required marks requirements to show and/or receive DSA-related information for the purpose of transparency.
     *
     * - DSA_NOT_REQUIRED - No DSA information required by publisher
     * - DSA_REQUEST - DSA information via bidrequest is requested by the publisher
     * - DSA_REQUIRE - DSA information via bidrequest required by the publisher for DSA transparency
     *
     * @param pubRender Capability to render targeted advertising data and information.
     *
     * - CANT_RENDER - Can't render targeted advertising
     * - CAN_RENDER - Can render targeted advertising
     * - WILL_RENDER - Will render targeted advertising
     *
     * @param dataToPubs Capability for ad buyer or intermediary to send targeted advertising data/information to publishers.
     *
     * - IGNORE_TRANSPARENCY - Forwarding not allowed
     * - OPTIONAL_SEND_TRANSPARENCY - Optional
     * - SEND_TRANSPARENCY - Forward ad buyers or intermediaries
     */
    @Parcelize
    data class DSA(
        val required: DSARequirement,
        val pubRender: DSAPubRender,
        val dataToPubs: DSADataToPubs,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }
    }
}
