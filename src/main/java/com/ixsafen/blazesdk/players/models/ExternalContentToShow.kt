/*
 * Holds one ContentSource with flags for whether it should be shown and whether it has been shown,
 * and can be passed through a Parcel. writeToParcel writes didShow, shouldShow and then content,
 * and CREATOR reads them back in exactly that order, so the two must change together.
 */
package com.ixsafen.blazesdk.players.models

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * Represents an external content to show.
 *
 * @property didShow Indicates whether the content has been shown.
 * @property shouldShow Indicates whether the content should be shown.
 * @property content The content source to show.
 */
data class ExternalContentToShow(
    var didShow: Boolean = false,
    var shouldShow: Boolean = true,
    val content: ContentSource,
) : BlazeParcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0 and read back as "not 0".
        dest.writeInt(if (didShow) 1 else 0)
        dest.writeInt(if (shouldShow) 1 else 0)
        // writeParcelable also records the content's class, so the read side needs a class loader
        // to find its CREATOR.
        dest.writeParcelable(content, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "BlazeExternalContentToShow(didShow=$didShow, shouldShow=$shouldShow, content=$content)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalContentToShow> =
            object : Parcelable.Creator<ExternalContentToShow> {
                // If the parcelled content reads back as null, the !! throws rather than building
                // an object with no content.
                override fun createFromParcel(source: Parcel): ExternalContentToShow {
                    return ExternalContentToShow(
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readParcelable<ContentSource>(
                            ExternalContentToShow::class.java.classLoader,
                        )!!,
                    )
                }

                override fun newArray(size: Int): Array<ExternalContentToShow?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
