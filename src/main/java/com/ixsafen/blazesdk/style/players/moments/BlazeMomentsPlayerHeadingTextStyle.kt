/*
 * Describes one text line in the moments player heading: an optional font resource, the size, the
 * color, which content field it shows, and whether it is visible. The writer and the nested
 * creator must agree field for field on order and type, and CREATOR is the framework's entry point
 * for reading.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsParcels
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable

internal data class BlazeMomentsPlayerHeadingTextStyle(
    @FontRes
    override var fontResId: Int?,
    override var textSize: Float,
    @ColorInt
    override var textColor: Int,
    var contentSource: BlazeContentSource,
    var isVisible: Boolean
) : IPlayerItemTextStyle, BlazeParcelable {


    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A presence flag precedes the optional font resource id
        fontResId?.let { fontResId ->
            AnalyticsPropsParcels.writeNonNullInt(dest, 1, fontResId)
        } ?: writeInt(0)
        
        writeFloat(textSize)
        writeInt(textColor)
        // The enum is stored by name and restored with valueOf, so renaming TITLE or SUBTITLE
        // breaks any parcel written under the old name. A null string throws, and so does an
        // unknown one.
        writeString(contentSource.name)
        writeInt(if (this@BlazeMomentsPlayerHeadingTextStyle.isVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    internal class HeadingTextStyleParcelCreator : Parcelable.Creator<BlazeMomentsPlayerHeadingTextStyle> {
        override fun createFromParcel(source: Parcel): BlazeMomentsPlayerHeadingTextStyle {
            return BlazeMomentsPlayerHeadingTextStyle(
                fontResId = if (source.readInt() == 0) null else source.readInt(),
                textSize = source.readFloat(),
                textColor = source.readInt(),
                contentSource = BlazeContentSource.valueOf(source.readString()!!),
                isVisible = source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<out BlazeMomentsPlayerHeadingTextStyle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerHeadingTextStyle> = HeadingTextStyleParcelCreator()
    }

    internal enum class BlazeContentSource {
        TITLE,
        SUBTITLE,
    }
}
