/*
 * Reports to the callback that preparing is not allowed for the given data source type, as a
 * container-domain error.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

/**
 * Reports unsupported data source type error
 */
class ReportUnsupportedDataSourceType(
    private val onCompletion: (BlazeResult<Any?>) -> Unit,
    private val dataSourceType: BlazeDataSourceType
) {
    operator fun invoke() {
        // The type appears through its string form, and the message directs callers to play
        // content directly rather than prepare it.
        onCompletion(
            BlazeResult.Error(
                ErrorDomain.CONTAINER,
                ErrorReason.ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE,
                "Preparing is not supported when using $dataSourceType. " +
                        "You need to proceed to play the content directly.",
            )
        )
    }
}
