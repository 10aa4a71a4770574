package com.ixsafen.blazesdk.style.players

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Data class representing the style for the instruction text on the first time slide.
 * This defines the text styles for both the header and the description.
 * @param headerText The style for the header text.
 * @param descriptionText The style for the description text.
 * **/
data class BlazeFirstTimeSlideInstructionStyle(
    var headerText: BlazeFirstTimeSlideTextStyle,
    var descriptionText: BlazeFirstTimeSlideTextStyle
) : BlazeParcelable {

    companion object {

        /**
         * These constants define the default sizes for the text on the first-time slide.
         */
        private const val HEADER_TEXT_SIZE = 22f
        /**
         * Text sizes are plain floats here; the header default is larger than the description
         * default, 22 against 16.
         */
        private const val DESCRIPTION_TEXT_SIZE = 16f

        /**
         * These functions create and return new `BlazeFirstTimeSlideTextStyle` objects with default properties, which can then be customized.
         *
         * @return The `BlazeFirstTimeSlideTextStyle` instances for the header and description.
         */
        fun createHeaderTextStyle() =
            BlazeFirstTimeSlideTextStyle(
                text = "",
                fontResId = null,
                textColorResId = R.color.blaze_first_time_slide_header_color,
                textSize = HEADER_TEXT_SIZE
            )

        /**
         * The text starts empty and no font is set, so callers fill in the text before showing the
         * slide.
         */
        fun createDescriptionTextStyle() =
            BlazeFirstTimeSlideTextStyle(
                text = "",
                fontResId = null,
                textColorResId = R.color.blaze_first_time_slide_description_color,
                textSize = DESCRIPTION_TEXT_SIZE
            )

        /**
         * Android looks up this static CREATOR field by name when unparceling, so it must stay a
         * JvmField.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlazeFirstTimeSlideInstructionStyle> {
            override fun createFromParcel(parcel: Parcel): BlazeFirstTimeSlideInstructionStyle {
                // The header is always read before the description, matching the order
                // writeToParcel writes them; swapping either side would mix the two styles.
                return BlazeFirstTimeSlideInstructionStyle(
                    BlazeFirstTimeSlideTextStyle.CREATOR.createFromParcel(parcel),
                    BlazeFirstTimeSlideTextStyle.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<BlazeFirstTimeSlideInstructionStyle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nested style writes its fields straight into the same parcel with no length prefix,
        // so the reader relies on this exact order.
        headerText.writeToParcel(dest, flags)
        descriptionText.writeToParcel(dest, flags)
    }
}
