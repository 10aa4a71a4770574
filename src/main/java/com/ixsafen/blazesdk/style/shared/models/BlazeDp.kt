package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlin.math.roundToInt

/**
 * A dynamic unit that equals one pixel on a medium-density screen (160 dpi) and scales up to match the screen resolution.
 */
data class BlazeDp(private val value: Int) : BlazeParcelable {
    /**
     * Computed once on first access and cached, so later density changes are not picked up.
     * Example: value 10 at density 2.625 gives 26.25, rounded to 26 px.
     */
    internal val toPx: Int by lazy {
        // Throws if the SDK has no application set yet, so read this only after initialization.
        val applicationContext = BlazeSDK.application!!
        (value * applicationContext.resources.displayMetrics.density).roundToInt()
    }

    /** @suppress */
    override fun describeContents(): Int = 0

    /** @suppress */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the raw dp value is written; the pixel size is recomputed on the reading side.
        dest.writeInt(value)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeDp> = DpCreator()
    }

    class DpCreator : Parcelable.Creator<BlazeDp> {
        override fun createFromParcel(parcel: Parcel): BlazeDp {
            return BlazeDp(parcel.readInt())
        }

        override fun newArray(size: Int): Array<BlazeDp?> {
            return arrayOfNulls(size)
        }
    }
}
