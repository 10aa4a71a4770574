/*
 * Wraps a request body so that its bytes are gzip-compressed as they are written, while keeping
 * the wrapped body's content type.
 */
package com.ixsafen.blazesdk.user_management.auth

import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipRequestBody(private val body: RequestBody) : RequestBody() {

    override fun contentType() = body.contentType()

    override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()
        // Closing the gzip sink writes the gzip trailer; without it, the compressed stream would
        // end incomplete.
        gzipSink.use {
            body.writeTo(it)
        }
    }
}
