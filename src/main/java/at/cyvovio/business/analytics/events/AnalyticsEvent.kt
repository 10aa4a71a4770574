package at.cyvovio.business.analytics.events

/**
 * Only category and action are required; label may be null, and value and path default to null.
 */
data class AnalyticsEvent(
    val category: AnalyticsCategory,
    val action: AnalyticsAction,
    val label: String?,
    val value: Int? = null,
    val path: String? = null
)
