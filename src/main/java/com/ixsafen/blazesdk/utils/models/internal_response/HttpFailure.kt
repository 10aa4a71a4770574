package com.ixsafen.blazesdk.utils.models.internal_response

/** A call the server answered with an error status. */
abstract class HttpFailure internal constructor() : ErrorResponse2()
