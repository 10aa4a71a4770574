/*
 * Groups the moments player seek bar settings: visibility, a bottom margin, horizontal margins,
 * and separate styles for playing and paused media. writeToParcel writes the flag as an int and
 * then lets each nested value write itself. The creator reads the values back through each nested
 * type's CREATOR in the same order.
 */
package com.ixsafen.blazesdk.style.players.moments

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.players.BlazeSeekBarStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable

internal data class BlazeMomentsPlayerSeekBarStyle(
    /**
     * Accessor for the visibility of the seekbar.
     */
    var isVisible: Boolean,

    /**
     * Accessor for the seekbar's bottom margin.
     */
    var bottomMargin: BlazeDp,

    /**
     * Accessor for the seekbar's horizontal margins.
     */
    var horizontalMargin: BlazeDp,

    /**
     * Accessor for the seekbar style while the media is playing.
     */
    var playingState: BlazeSeekBarStyle,

    /**
     * Accessor for the seekbar style while the media is paused.
     */
    var pausedState: BlazeSeekBarStyle,

    ) : BlazeParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (this@BlazeMomentsPlayerSeekBarStyle.isVisible) 1 else 0)
        // Each nested value appends its own fields to the same parcel, so the reader must consume
        // them in exactly this sequence: bottom margin, horizontal margin, playing state, then
        // paused state.
        bottomMargin.writeToParcel(dest, flags)
        horizontalMargin.writeToParcel(dest, flags)
        playingState.writeToParcel(dest, flags)
        pausedState.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    internal class SeekBarStyleParcelCreator : Parcelable.Creator<BlazeMomentsPlayerSeekBarStyle> {
        override fun createFromParcel(source: Parcel): BlazeMomentsPlayerSeekBarStyle {
            return BlazeMomentsPlayerSeekBarStyle(
                isVisible = source.readInt() != 0,
                bottomMargin = BlazeDp.CREATOR.createFromParcel(source),
                horizontalMargin = BlazeDp.CREATOR.createFromParcel(source),
                playingState = BlazeSeekBarStyle.CREATOR.createFromParcel(source),
                pausedState = BlazeSeekBarStyle.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<out BlazeMomentsPlayerSeekBarStyle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeMomentsPlayerSeekBarStyle> = SeekBarStyleParcelCreator()
    }
}
