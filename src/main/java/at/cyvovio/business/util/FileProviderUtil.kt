/*
 * Creates a new empty temp file under cache/images, creating that directory if needed, and returns
 * a content Uri for it through the "<packageName>.fileprovider" authority.
 */
package at.cyvovio.business.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object FileProviderUtil {
    fun getImageUri(context: Context, suffix: String = ".jpg"): Uri {
        val directory = File(context.cacheDir, "images")
        directory.mkdirs()
        val file = File.createTempFile(
            "selected_image_",
            suffix,
            directory,
        )
        val authority = "${context.packageName}.fileprovider"
        return FileProvider.getUriForFile(
            context,
            authority,
            file,
        )
    }
}
