package com.ixsafen.blazesdk.style.players

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Data class representing the style of a single instruction text on the first time slide.
 * This defines the text, font, color and size of the instruction.
 * @param text the UI text of the instruction.
 * @param fontResId R.font identifier to the custom Typeface.
 * @param textColorResId The Resource identifier of the instruction color.
 * @param textSize the instruction text size.
 * **/
data class BlazeFirstTimeSlideTextStyle(
    var text: String,
    var fontResId: Int?,
    var textColorResId: Int,
    var textSize: Float,
) : BlazeParcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlazeFirstTimeSlideTextStyle> {
            override fun createFromParcel(parcel: Parcel): BlazeFirstTimeSlideTextStyle {
                // A null text would fail here, because the reader asserts a non-null string.
                return BlazeFirstTimeSlideTextStyle(
                    parcel.readString()!!,
                    // A leading 0 marks a missing font, otherwise the font id follows
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<BlazeFirstTimeSlideTextStyle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match createFromParcel exactly, since the reader pulls values back
        // in sequence.
        dest.writeString(text)
        // The nullable font id is written as a flag then the value: null gives just 0, while 7
        // gives 1 followed by 7.
        fontResId.let { fontResId ->
            if (fontResId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(fontResId)
            }
        }
        dest.writeInt(textColorResId)
        dest.writeFloat(textSize)
    }
}
