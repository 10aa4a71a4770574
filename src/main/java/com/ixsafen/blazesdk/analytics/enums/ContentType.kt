/*
 * Content kind of ad and interaction props; the constant names keep their mixed case.
 */
package com.ixsafen.blazesdk.analytics.enums

/** Kind of content an analytics event is about. */
enum class ContentType {
    STORY,
    MOMENT,
    Ad,
    Livestream,
}
