/*
 * Every read builds a new content response holding a moments response with no items.
 */
package com.ixsafen.blazesdk.utils.models.internal_response

import com.ixsafen.blazesdk.features.moments.models.responses.MomentsResponse

internal object InternalResponseDefaults {
    /** An answer with no items, for sources that are switched off. */
    val emptyResponse: InternalResponse
        get() = ContentListResponse(MomentsResponse(null, 0, null, emptyList()))
}
