/*
 * Wraps one DataSourceIdentifier and exposes its getSourceId() result as the label expression.
 * singleLabel builds one from a SingleCondition on one string.
 */
package com.ixsafen.blazesdk.data_source

/** A label expression built from single labels joined by and/or conditions. */
data class BlazeWidgetLabel(val condition: DataSourceIdentifier) {
    val stringLabelExpression: String get() = condition.getSourceId()

    companion object {
        fun singleLabel(label: String) = BlazeWidgetLabel(SingleCondition(label))
    }
}
