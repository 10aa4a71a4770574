/*
 * A sealed subtype of InternalResponse that BlazeInternalError extends and the converters match
 * on.
 */
package com.ixsafen.blazesdk.utils.models.internal_response

internal sealed class InternalResponse2 : InternalResponse()
