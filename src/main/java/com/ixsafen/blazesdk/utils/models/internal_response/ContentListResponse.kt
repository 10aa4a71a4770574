package com.ixsafen.blazesdk.utils.models.internal_response

/** A call that returned content: the parsed body, or what the caller built from it. */
internal data class ContentListResponse(val data: Any?) : InternalResponse()
