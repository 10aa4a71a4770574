/*
 * Names the two layouts a video view can use.
 */
package at.cyvovio.features.mediaLibrary.tab.ui

enum class VideoViewLayoutType {
    Large,
    Compact
}
