/*
 * Rejects a prepare request for a data source type that cannot be prepared, handing the callback
 * an error with the content-preparation domain and the illegal-prepare reason.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

internal class PrepareUnsupportedLambda(private val callback: (BlazeResult<Unit>) -> Unit, private val dataSourceType: BlazeDataSourceType) {
    operator fun invoke() {
        // The message embeds the type's string form and tells callers to play the content
        // directly.
        callback(
            BlazeResult.Error(
                domain = ErrorDomain.CONTENT_PREPARATION,
                reason = ErrorReason.ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE,
                message = "Preparing is not supported when using $dataSourceType. You need to proceed to play the content directly.",
            ),
        )
    }
}
