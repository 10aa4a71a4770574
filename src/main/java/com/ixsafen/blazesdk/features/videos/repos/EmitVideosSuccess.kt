/*
 * Hands the given videos list to the callback, wrapped in BlazeResult.Success.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class EmitVideosSuccess(val callback: (BlazeResult<Any>) -> Unit, val videos: List<*>) {
    operator fun invoke() {
        callback(BlazeResult.Success(videos))
    }
}
