/*
 * Models the four kinds of content source as a sealed class, so a when over it, as in
 * DataSourceValidator, must cover every case. Each case derives stringRepresentation from its own
 * data: Ids joins the ids, Labels takes the label expression, Recommendations takes its type's
 * string and RemoteConfig takes the widget id.
 */
package com.ixsafen.blazesdk.data_source

/** Which content a widget, container or player loads. */
sealed class BlazeDataSourceType {
    /** The form sent to the server and reported to delegates. */
    abstract val stringRepresentation: String

    /** Items with these ids. */
    data class Ids(val ids: List<String>, val orderBy: BlazeOrderType? = null) : BlazeDataSourceType() {
        /**
         * For ids "a" and "b" this gives "a,b", and an empty list gives an empty string.
         */
        override val stringRepresentation: String get() = ids.joinToString(",")
    }

    /** Items carrying the label expression [labels], at most [maxItems]. */
    data class Labels(
        val labels: BlazeWidgetLabel,
        val orderBy: BlazeOrderType? = null,
        val maxItems: Int? = null,
        val labelsPriority: List<BlazeWidgetLabel>? = null,
    ) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = labels.stringLabelExpression
    }

    /** Items the server recommends. */
    data class Recommendations(val type: BlazeRecommendationsType) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = type.stringRepresentation
    }

    /** Items configured for a widget on the server. */
    data class RemoteConfig(val widgetId: String) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = widgetId
    }
}
