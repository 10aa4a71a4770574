/*
 * Keeps two style sets, one for playing and one for paused. Every setter stores into one set and
 * then reapplies the current state's set through updateState. A change to the set that is not
 * current, such as a paused color set while playing, shows only after the state flips and
 * updateState runs again.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.DefaultTimeBar

/**
 * The players' seek bar, styled one way while playing and another while paused; [updateState]
 * applies the style of the current state.
 */
@UnstableApi
internal class BlazeDefaultTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DefaultTimeBar(context, attrs, defStyleAttr, attrs) {

    /**
     * Chooses which set updateState applies: true means paused.
     */
    var isPaused: Boolean = false

    /** The videos player's call: [animate] (the video is paused) gives the bar its paused style. */
    fun setPlayerIsPlaying(animate: Boolean) {
        // Records the state only and does not restyle the bar; updateState must be called
        // afterwards.
        isPaused = animate
    }

    private val playing = StateStyle()
    private val paused = StateStyle()

    /**
     * Null fields are never applied, so the bar keeps its last value. For example, with no paused
     * played color, the playing one stays after pausing.
     */
    private class StateStyle {
        var scrubberColor: Int? = null
        var unplayedColor: Int? = null
        var playedColor: Int? = null
        var barHeight: Int? = null
        var scrubberSize: Int? = null
        var scrubberVisible = true
        var seekbarVisible = true
        // The media3 bar draws its own scrubber and bar ends: these two are kept for the style only.
        var cornerRadius: Int? = null
        var thumbImage: Int? = null
    }

    fun setScrubberPlayingColor(color: Int) { playing.scrubberColor = color; updateState(this) }
    fun setScrubberPausedColor(color: Int) { paused.scrubberColor = color; updateState(this) }
    fun setUnplayedPlayingColor(color: Int) { playing.unplayedColor = color; updateState(this) }
    fun setUnplayedPausedColor(color: Int) { paused.unplayedColor = color; updateState(this) }
    fun setPlayedPaintPlayingColor(color: Int) { playing.playedColor = color; updateState(this) }
    fun setPlayedPaintPausedColor(color: Int) { paused.playedColor = color; updateState(this) }
    fun setBarPlayingHeight(height: Int) { playing.barHeight = height; updateState(this) }
    fun setBarPausedHeight(height: Int) { paused.barHeight = height; updateState(this) }
    fun setScrubberPlayingSize(size: Int) { playing.scrubberSize = size; updateState(this) }
    fun setScrubberPausedSize(size: Int) { paused.scrubberSize = size; updateState(this) }
    fun setPlayingScrubberIsVisible(visible: Boolean) { playing.scrubberVisible = visible; updateState(this) }
    fun setPausedScrubberIsVisible(visible: Boolean) { paused.scrubberVisible = visible; updateState(this) }
    fun setPlayingSeekbarIsVisible(visible: Boolean) { playing.seekbarVisible = visible; updateState(this) }
    fun setPausedSeekbarIsVisible(visible: Boolean) { paused.seekbarVisible = visible; updateState(this) }
    fun setSeekbarPlayingCornerRadius(radius: Int) { playing.cornerRadius = radius; updateState(this) }
    fun setSeekbarPausedCornerRadius(radius: Int) { paused.cornerRadius = radius; updateState(this) }
    fun setPlayingThumbImage(resId: Int) { playing.thumbImage = resId; updateState(this) }
    fun setPausedThumbImage(resId: Int) { paused.thumbImage = resId; updateState(this) }

    /**
     * Lives in the companion object, so it takes the bar as an argument; the setters pass this.
     */
    companion object {
        /** Applies the style of the bar's current state (playing or paused). */
        fun updateState(bar: BlazeDefaultTimeBar) = with(bar) {
            val style = if (isPaused) paused else playing
            style.scrubberColor?.let { setScrubberColor(it) }
            style.unplayedColor?.let { setUnplayedColor(it) }
            style.playedColor?.let { setPlayedColor(it) }
            // Height goes to minimumHeight, so it only sets a floor for the view's height.
            style.barHeight?.let { minimumHeight = it }
            // Unlike the nullable fields, both visibility flags are applied on every call, and
            // both default to visible.
            if (style.scrubberVisible) showScrubber() else hideScrubber(true)
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so nearby views
            // don't shift when it hides.
            visibility = if (style.seekbarVisible) View.VISIBLE else View.INVISIBLE
        }
    }
}
