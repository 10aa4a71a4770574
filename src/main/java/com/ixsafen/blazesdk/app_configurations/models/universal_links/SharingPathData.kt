/*
 * Holds non-null sharing path strings for stories, moments and videos.
 */
package com.ixsafen.blazesdk.app_configurations.models.universal_links

data class SharingPathData(
    val story: String,
    val moment: String,
    val video: String
) {
    /**
     * Labels output SharingPath, not the class name.
     */
    override fun toString(): String = "SharingPath(story=$story, moment=$moment, video=$video)"
}
