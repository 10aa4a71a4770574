/*
 * Holds non-null sharing copy text for stories, moments and videos.
 */
package com.ixsafen.blazesdk.app_configurations.models.universal_links

data class SharingCopyData(
    val story: String,
    val moment: String,
    val video: String

) {
    /**
     * Labels output SharingCopy, not the class name.
     */
    override fun toString(): String = "SharingCopy(story=$story, moment=$moment, video=$video)"
}
