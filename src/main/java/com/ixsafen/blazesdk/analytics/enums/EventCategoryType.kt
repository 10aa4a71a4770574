/*
 * Category passed to defaultEvent beside the action; each event has exactly one.
 */
package com.ixsafen.blazesdk.analytics.enums

/** Category of an analytics event. */
enum class EventCategoryType {
    STORY,
    MOMENT,
    VIDEO,
    AD,
    INTERACTION,
    WIDGET,
}
