/*
 * Tells a result callback that preparing content is not allowed for the given data source type.
 * The error carries the content-preparation domain and the illegal-prepare reason.
 */
package com.ixsafen.blazesdk.features.moments.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason

internal class PrepareNotSupportedCallback(
    private val callback: (BlazeResult<List<MomentModel>>) -> Unit,
    private val dataSourceType: BlazeDataSourceType,
) {
    /**
     * The message includes dataSourceType through its string form and tells the caller to play the
     * content directly instead.
     */
    operator fun invoke() {
        callback.invoke(
            BlazeResult.Error(
                domain = ErrorDomain.CONTENT_PREPARATION,
                reason = ErrorReason.ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE,
                "Preparing is not supported when using $dataSourceType. You need to proceed to play the content directly.",
            ),
        )
    }
}
