/*
 * Works with content URIs through a ContentResolver. It looks up MIME types and copies content
 * into temp files whose extension comes from the MIME type. It also reads image dimensions without
 * decoding pixels and recompresses images to JPEG, saving them into the MediaStore image
 * collection.
 */
package at.cyvovio.extensions

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.io.use

fun Uri.getMimeType(contentResolver: ContentResolver): String? {
    return contentResolver.getType(this)
}

fun Uri.copyToTempFile(contentResolver: ContentResolver): File {
    val extension = getFileExtension(contentResolver, this)
    // Unknown MIME types fall back to ".tmp", e.g. "temp_file_123.tmp".
    val tempFile = File.createTempFile("temp_file_", ".${extension ?: "tmp"}")

    // If the stream cannot be opened, the empty temp file is still returned.
    contentResolver.openInputStream(this)?.use { inputStream ->
        tempFile.copyInputStreamToFile(inputStream)
    }

    return tempFile
}

/**
 * Maps a MIME type to an extension, e.g. "image/png" gives "png".
 */
fun getFileExtension(contentResolver: ContentResolver, uri: Uri): String? {
    val mimeType = contentResolver.getType(uri)
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
}

/**
 * Returns ((width, height), byte count).
 */
fun Uri.getImageDetails(context: Context): Pair<Pair<Int, Int>, Long?> {
    val inputStream = context.contentResolver.openInputStream(this)
    val options = BitmapFactory.Options().apply {
        // Only the bounds are decoded; when decoding fails, outWidth and outHeight stay -1.
        inJustDecodeBounds = true
    }
    BitmapFactory.decodeStream(inputStream, null, options)
    val fileSizeBytes = inputStream?.available()?.toLong()
    inputStream?.close()
    return Pair(Pair(options.outWidth, options.outHeight), fileSizeBytes)
}

/**
 * Fully decodes the image, re-encodes it as JPEG at quality 50, then decodes those bytes again
 * before inserting a new image named "CompressedImage".
 */
fun Uri.compressImage(context: Context): Uri {
    val inputStream = context.contentResolver.openInputStream(this)
    val bitmap = BitmapFactory.decodeStream(inputStream)
    inputStream?.close()
    val outputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
    val compressedImageBytes = outputStream.toByteArray()
    val compressedBitmap = BitmapFactory.decodeByteArray(compressedImageBytes, 0, compressedImageBytes.size)
    val compressedImagePath = MediaStore.Images.Media.insertImage(
        context.contentResolver,
        compressedBitmap,
        "CompressedImage",
        null
    )
    return Uri.parse(compressedImagePath!!)
}
