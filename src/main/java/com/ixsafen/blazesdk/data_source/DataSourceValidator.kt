/*
 * Checks a data source before use. validate throws IllegalArgumentException through require when
 * isValid fails, and also for a RemoteConfig source at any call site but WIDGET, which with these
 * two call sites means ENTRYPOINT.
 */
package com.ixsafen.blazesdk.data_source

/** Where a data source is used; not every kind is allowed everywhere. */
internal enum class DataSourceCallSite {
    WIDGET,
    ENTRYPOINT,
}

/**
 * In isValid, Ids pass if any id is non-blank, so listOf("", "x") passes. Labels fail on a blank
 * expression or on a maxItems of 0 or less, while a null maxItems passes.
 */
internal object DataSourceValidator {
    /** A data source is valid when it names something to load. */
    fun isValid(dataSource: BlazeDataSourceType): Boolean = when (dataSource) {
        is BlazeDataSourceType.Ids -> dataSource.ids.any { it.isNotBlank() }
        is BlazeDataSourceType.Labels -> dataSource.labels.stringLabelExpression.isNotBlank() &&
            (dataSource.maxItems == null || dataSource.maxItems > 0)
        is BlazeDataSourceType.Recommendations -> true
        is BlazeDataSourceType.RemoteConfig -> dataSource.widgetId.isNotBlank()
    }

    /** Throws for a data source that is invalid, or not allowed at [callSite]. */
    fun validate(dataSource: BlazeDataSourceType, callSite: DataSourceCallSite) {
        require(isValid(dataSource)) { "Invalid data source: $dataSource" }
        require(callSite == DataSourceCallSite.WIDGET || dataSource !is BlazeDataSourceType.RemoteConfig) {
            "A remote config data source works in widgets only"
        }
    }
}
