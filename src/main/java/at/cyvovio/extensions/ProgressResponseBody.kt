/*
 * Wraps a ResponseBody so that each read through its source counts bytes and publishes a whole
 * percentage of the content length to a StateFlow. Content type and length pass straight through
 * to the wrapped body.
 */
package at.cyvovio.extensions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Wraps this body so that the share of it read so far can be observed as [Download.Progress].
 */
fun ResponseBody.asProgressResponseBody(): ResponseBody = ProgressResponseBody(this)

internal class ProgressResponseBody(private val body: ResponseBody) : ResponseBody() {
    private val _progress = MutableStateFlow(Download.Progress(0))

    /** Stays at 0 while the length is unknown. */
    val progress: StateFlow<Download.Progress> = _progress.asStateFlow()

    // Lazy, so every caller of source() shares one counting stream over body.source(), opened on
    // first use.
    private val source: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            private var read = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val count = super.read(sink, byteCount)
                if (count > 0) read += count
                val length = contentLength()
                // Multiplying before dividing keeps small shares: 512 of 2048 bytes gives 25. The
                // end of the stream (-1) adds nothing to the count.
                if (length > 0) _progress.value = Download.Progress((100 * read / length).toInt())
                return count
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
