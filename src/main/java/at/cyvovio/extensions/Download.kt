/*
 * Download states: progress percent, the finished file, or the failing exception.
 */
package at.cyvovio.extensions

import java.io.File

sealed class Download {
    data class Progress(val percent: Int) : Download()
    data class Finished(val file: File) : Download()
    data class Error(val e: Exception) : Download()
}
