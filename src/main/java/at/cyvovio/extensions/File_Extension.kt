package at.cyvovio.extensions

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Produces a [RequestBody] for this file that calls [progressCallback] with an integer percent
 * value whenever the progress has grown by at least two percent since the last call.
 */
fun File.asRequestBodyWithProgress(
  contentType: MediaType? = null,
  progressCallback: ((progress: Int) -> Unit)?
): RequestBody = ProgressRequestBody(this, contentType, progressCallback)

/**
 * Reads in 4 KiB chunks until end of stream, then closes both the input and the output stream.
 */
fun File.copyStreamToFile(inputStream: InputStream) {
  inputStream.use { input ->
    val outputStream = FileOutputStream(this)
    outputStream.use { output ->
      val buffer = ByteArray(4 * 1024) // buffer size
      while (true) {
        val byteCount = input.read(buffer)
        if (byteCount < 0) break
        output.write(buffer, 0, byteCount)
      }
      output.flush()
    }
  }
}

/**
 * Only the output stream is closed here; the input stream stays open for the caller to close.
 */
fun File.copyInputStreamToFile(inputStream: InputStream) {
  val outputStream = FileOutputStream(this)
  outputStream.use { output ->
    inputStream.copyTo(output)
  }
}

/**
 * The part's filename is always this file's own name. A null mimeType gives a body with no content
 * type.
 */
fun File.toMultipartBodyPart(mimeType: String?, name: String = "image"): MultipartBody.Part {
  val fileName = this.name
  return MultipartBody.Part.createFormData(name, fileName, asRequestBody(mimeType?.toMediaType()))
}
