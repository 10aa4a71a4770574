package com.ixsafen.blazesdk.extentions

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Extension function to set the typeface of a TextView.
 *
 * The font is loaded from the font resource id passed; the fallback font is only applied
 * when that font cannot be used.
 *
 * The fallback font is used in these cases:
 * 1. If there was an error retrieving the font.
 * 2. If the font could not be retrieved.
 * 3. If no font resource id is passed.
 *
 * For Android P and above, the font is retrieved and the style, if given, is applied to it.
 * For lower versions, only the font is retrieved.
 * If the resulting font is null, the fallback font is used.
 *
 * @param resId The font resource id.
 * @param style Optional parameter specifying the style of the font (e.g., Typeface.BOLD), applied on Android P and above.
 * @param fallback The font to be used if the requested font is unavailable.
 */
internal fun TextView.setTypefaceFromResource(
    resId: Int?,
    style: Int? = null,
    fallback: Typeface = Typeface.DEFAULT_BOLD,
) = runCatching {
    // A null resId and a null font result both end up with the fallback.
    typeface = resId?.let { fontId ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getFont may return null; Typeface.create with a null family uses the default family
            // with the style.
            val typeface = ResourcesCompat.getFont(context, fontId)
            style?.let { Typeface.create(typeface, it) } ?: typeface
        } else {
            ResourcesCompat.getFont(context, fontId)
        }
    } ?: fallback
}.getOrElse { throwable ->
    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
    // Any exception is reported first, then the fallback is applied so the view still gets a
    // typeface.
    typeface = fallback
}
