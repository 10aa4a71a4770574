/*
 * Starts Android share flows. Files and bitmaps are exposed as content URIs through the app's
 * FileProvider authority, which is the package name plus ".fileprovider". Plain text goes through
 * a chooser, and shareTextToApp targets a single package from ShareableApp directly. For files,
 * read and write URI permission is granted to every activity the chooser resolves to before it
 * starts. Bitmaps are first written as PNG to one fixed file in the external cache, so each share
 * overwrites the previous image.
 */
package at.cyvovio.business.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

object ShareUtil {

    fun shareFile(context: Context, file: File) {
        val fileUri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file
        )
        // The resolver can return null, in which case the wildcard MIME type is used instead.
        val type = context.contentResolver.getType(fileUri)
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            setType(type ?: "*/*")
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        val chooser = Intent.createChooser(shareIntent, "")

        // Android 13 and later take ResolveInfoFlags, while older versions need the deprecated int
        // overload.
        val resInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.queryIntentActivities(
                chooser,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
        }
        // The grant is given explicitly to each resolved package, so whichever app the user picks
        // can open the URI.
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                fileUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        context.startActivity(chooser)
    }

    fun shareText(context: Context, text: String) {
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            setType("text/plain")
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val shareIntentChooser = Intent.createChooser(shareIntent, "")
        context.startActivity(shareIntentChooser)
    }

    fun shareTextToApp(context: Context, text: String, app: ShareableApp) {
        // Any Throwable is caught, for example when the target app is not installed. It is only
        // logged, and the caller is not told.
        try {
            val shareIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                setType("text/plain")
                `package` = app.packageName
            }
            context.startActivity(shareIntent)
        } catch (e: Throwable) {
            Timber.d(e, "Error while sharing to ${app.name}.")
        }
    }

    fun shareBitmap(context: Context, bitmap: Bitmap) {
        val bitmapUri = saveBitmapToCache(context, bitmap)
        // A null URI means the cache write failed, so nothing is shown.
        if (bitmapUri != null) {
            val share = Intent(Intent.ACTION_SEND)
            share.setType("image/png")
            share.putExtra(Intent.EXTRA_STREAM, bitmapUri)
            // Unlike shareFile, this relies on the intent flag rather than on per-package grants.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val resInfoList = context.packageManager.queryIntentActivities(share, 0)

            // If no activity handles image/png, the call returns silently without a chooser.
            if (resInfoList.isNotEmpty()) {
                context.startActivity(Intent.createChooser(share, ""))
            }
        }
    }

    private fun saveBitmapToCache(context: Context, bitmap: Bitmap, quality: Int = 100): Uri? {
        val dir = context.externalCacheDir
        // The same name is used every time, so a new bitmap replaces the previous cached image.
        val imageFile = File(dir, "app_content.png")
        try {
            val outputStream = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
            outputStream.close()
        } catch (ioException: IOException) {
            Timber.d("IO error while saving shared bitmap to cache: ${ioException.message}")
            return null
        }

        return FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            imageFile
        )
    }

    /**
     * These package names are set on the intent to send text straight to that app, skipping the
     * chooser.
     */
    enum class ShareableApp(val packageName: String) {
        INSTAGRAM("com.instagram.android"),
        WHATSAPP("com.whatsapp")
    }
}
