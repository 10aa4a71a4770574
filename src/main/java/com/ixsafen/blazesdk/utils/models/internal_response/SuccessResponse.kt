package com.ixsafen.blazesdk.utils.models.internal_response

/** A check or setting that succeeded with [value]. */
internal data class SuccessResponse<T>(val value: T) : InternalResponse2()
