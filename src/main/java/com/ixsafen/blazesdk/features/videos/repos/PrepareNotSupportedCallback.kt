/*
 * Tells the callback that preparation is refused for the given data source type, as a
 * content-preparation error whose message names that type and tells callers to play the content
 * directly.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

internal class PrepareNotSupportedCallback(
    val callback: (BlazeResult<Any>) -> Unit,
    val dataSourceType: BlazeDataSourceType,
) {
    operator fun invoke() {
        callback(
            BlazeResult.Error(
                domain = ErrorDomain.CONTENT_PREPARATION,
                reason = ErrorReason.ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE,
                message = "Preparing is not supported when using $dataSourceType. You need to proceed to play the content directly."
            )
        )
    }
}
