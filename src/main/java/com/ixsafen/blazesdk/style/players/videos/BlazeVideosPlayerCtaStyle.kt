package com.ixsafen.blazesdk.style.players.videos

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Style configuration for the call-to-action (CTA) button displayed in the Blaze Videos Player.
 * This class defines how the CTA button appears, including its size, typography, and visibility behavior.
 *
 * @property cornerRadius The corner radius of the CTA button, as a BlazeDp.
 * @property textSize The size of the CTA button text.
 * @property fontResId The font resource ID to use for the CTA button text, or null.
 * @property width The width of the CTA button, or null.
 * @property height The height of the CTA button.
 * @property icon The icon style for the CTA button.
 * @property visibility The visibility behavior of the CTA button.
 */
data class BlazeVideosPlayerCtaStyle(
    var cornerRadius: BlazeDp,
    var textSize: Float,
    var fontResId: Int?,
    var width: BlazeDp?,
    var height: BlazeDp,
    var icon: BlazeVideosPlayerCtaIconStyle?,
    var visibility: BlazeCTAVisibility
) : BlazeParcelable {

    /**
     * Defines the visibility behavior of the CTA button in the video player.
     */
    sealed class BlazeCTAVisibility : Parcelable, Serializable {
        /**
         * The CTA button is always visible, regardless of the overlay state.
         */
        @Parcelize
        data object AlwaysVisible : BlazeCTAVisibility()

        /**
         * The CTA button appears only after the overlay has been hidden for a specified duration.
         * @property milliseconds The delay in milliseconds before showing the CTA button after the overlay is hidden.
         */
        @Parcelize
        data class VisibleAfterOverlayHidden(
            val milliseconds: Long
        ) : BlazeCTAVisibility()
    }

    /**
     * Writes the object's data to the provided Parcel instance.
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            cornerRadius.writeToParcel(this, flags)
            writeFloat(textSize)
            // Nullable fields get an int marker first: 1 means a value follows, 0 means nothing
            // follows, so the reader knows whether to consume the next bytes.
            fontResId?.let {
                writeInt(1)
                writeInt(it)
            } ?: run { writeInt(0) }
            width?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: run { writeInt(0) }
            height.writeToParcel(this, flags)
            icon?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: run { writeInt(0) }
            // Visibility is written as a Parcelable with its class name, so the reader can
            // recreate whichever subclass was stored, AlwaysVisible or VisibleAfterOverlayHidden.
            writeParcelable(visibility, flags)
        }
    }

    /**
     * Returns a value indicating the kind of special objects in the object's marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     * This implementation returns 0 to indicate that there are no special objects.
     *
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags apply.
        return 0
    }

    /**
     * The reader checks each marker against 0, so any nonzero marker counts as present.
     */
    object BlazeVideosPlayerCtaStyleCreator : Parcelable.Creator<BlazeVideosPlayerCtaStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeVideosPlayerCtaStyle {
            // Fields are read in exactly the order writeToParcel wrote them; reordering either
            // side shifts every later read and corrupts the object.
            return BlazeVideosPlayerCtaStyle(
                cornerRadius = BlazeDp.CREATOR.createFromParcel(parcel),
                textSize = parcel.readFloat(),
                fontResId = if (parcel.readInt() != 0) parcel.readInt() else null,
                width = if (parcel.readInt() != 0) BlazeDp.CREATOR.createFromParcel(parcel) else null,
                height = BlazeDp.CREATOR.createFromParcel(parcel),
                icon = if (parcel.readInt() != 0) BlazeVideosPlayerCtaIconStyle.CREATOR.createFromParcel(parcel) else null,
                visibility = parcel.readParcelable<BlazeCTAVisibility>(BlazeVideosPlayerCtaStyle::class.java.classLoader)!!
            )
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<BlazeVideosPlayerCtaStyle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeVideosPlayerCtaStyle> = BlazeVideosPlayerCtaStyleCreator
    }
}
