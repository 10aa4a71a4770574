/*
 * Sealed set of destinations a parsed universal link can resolve to, each carrying its content
 * ids.
 */
package com.ixsafen.blazesdk.universal_links

internal sealed class UniversalLinkTarget {
    class Story(val storyId: String) : UniversalLinkTarget()
    class StoryPage(val storyId: String, val pageId: String) : UniversalLinkTarget()
    class Moment(val momentId: String) : UniversalLinkTarget()
    class Video(val videoId: String) : UniversalLinkTarget()
}
