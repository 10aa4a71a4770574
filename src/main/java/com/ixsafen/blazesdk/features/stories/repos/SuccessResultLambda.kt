/*
 * Delivers the given story items to the callback, wrapped in a success result, each time it is
 * invoked.
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class SuccessResultLambda(
    private val callback: (BlazeResult<List<StoryData>>) -> Unit,
    private val items: List<StoryData>
) {
    operator fun invoke() {
        callback(
            BlazeResult.Success(
                data = items
            )
        )
    }
}
