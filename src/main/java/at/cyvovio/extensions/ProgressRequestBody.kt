/*
 * Streams a file into an OkHttp request in 8 KB chunks. While the upload runs inside
 * CallServerInterceptor, it posts integer percent values to the main thread through a Handler.
 * Progress is measured before each chunk is added, so it shows the bytes sent before that chunk.
 */
package at.cyvovio.extensions

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.internal.http.CallServerInterceptor
import okio.BufferedSink

internal class ProgressRequestBody(
  private val file: File,
  private val contentType: MediaType? = null,
  private val progressCallback: ((progress: Int) -> Unit)?
) : RequestBody() {
  override fun contentType() = contentType

  override fun contentLength() = file.length()

  override fun writeTo(sink: BufferedSink) {
    // Progress is only reported when this body is written by CallServerInterceptor
    val uploadFromServerInterceptor = Thread.currentThread().stackTrace
      .any { it.className == CallServerInterceptor::class.java.canonicalName }

    val fileLength = file.length()
    val buffer = ByteArray(8192)
    val fileInputStream = FileInputStream(file)

    fileInputStream.use { inputStream ->
      val handler = Handler(Looper.getMainLooper())

      var written = 0L
      var lastProgress = 0
      while (true) {
        val read = inputStream.read(buffer)
        if (read == -1) {
          break
        }

        if (uploadFromServerInterceptor) {
          // A callback fires only when progress grows by at least two points. For example, a
          // 10000-byte file reports nothing for its first chunk (0%), then reports 81 once 8192
          // bytes have been written.
          val progress = (100 * written / fileLength).toInt()
          if (progress > lastProgress + 1) {
            lastProgress = progress
            handler.post {
              progressCallback?.invoke(progress)
            }
          }
        }

        written += read
        sink.write(buffer, 0, read)
      }
    }
  }
}
