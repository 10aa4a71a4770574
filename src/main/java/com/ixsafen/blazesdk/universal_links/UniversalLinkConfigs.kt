/*
 * Decides from the app configuration whether universal link sharing is available for a player
 * type. The getter rereads AppConfigHolder on each access, while isPlayerTypeEnabled takes one
 * snapshot and checks all fields against it.
 */
package com.ixsafen.blazesdk.universal_links

import com.ixsafen.blazesdk.app_configurations.AppConfigHolder
import com.ixsafen.blazesdk.app_configurations.models.universal_links.UniversalLinksConfig
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType

internal object UniversalLinkConfigs {
    val universalLinkConfig: UniversalLinksConfig? get() = AppConfigHolder.appConfigs?.universalLinks

    fun isPlayerTypeEnabled(playerType: BlazePlayerType): Boolean {
        val links = universalLinkConfig ?: return false
        // A missing scheme, host or either sharing table disables every player type.
        if (links.deepLinkScheme.isEmpty() || links.deepLinkHost.isEmpty() || links.sharingCopyData == null || links.sharingPathData == null) return false
        val (path, text) = when (playerType) {
            BlazePlayerType.STORIES -> {
                links.sharingPathData.story to links.sharingCopyData.story
            }
            BlazePlayerType.MOMENTS -> {
                links.sharingPathData.moment to links.sharingCopyData.moment
            }
            BlazePlayerType.VIDEOS -> {
                links.sharingPathData.video to links.sharingCopyData.video
            }
        }
        // The type needs both a share path and copy text.
        return path.isNotEmpty() && text.isNotEmpty()
    }
}
