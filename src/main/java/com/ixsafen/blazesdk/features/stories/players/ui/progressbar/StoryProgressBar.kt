package com.ixsafen.blazesdk.features.stories.players.ui.progressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle

/**
 * A custom progress bar component designed for displaying progress across multiple steps in a story format.
 *
 * @param context The context for the view, used to access resources and themes.
 * @param attrs The set of attributes specified in XML.
 * @param defStyleAttr Default style attribute applied to the view.
 *
 * The component is a horizontal [LinearLayout], which contains several [SingleProgressBarView] elements,
 * each representing a segment of progress. The layout is dynamically updated based on the current progress
 * and selected colors.
 */
internal class StoryProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val bars = arrayListOf<SingleProgressBarView>()
    /**
     * Stays -1 until the first showProgressAt call, so getCurrentProgressbar reports -1 before any
     * segment is shown.
     */
    internal var currentIndex = -1

    /**
     * Bars before index are filled by giving progress and max the same value, and bars from index
     * onward are reset to empty. For index 2 of 4, bars 0 and 1 are full and bars 2 and 3 are
     * empty.
     */
    private fun setCurrentProgressbar(index: Int) {
        kotlin.runCatching {
            currentIndex = index
            repeat(bars.size) {
                when {
                    it < index -> bars[it].updateProgress(
                        Int.MAX_VALUE.toLong(),
                        Int.MAX_VALUE.toLong(),
                    )
                    else -> bars[it].updateProgress(0, 0)
                }
            }
        }.onFailure {
            // Failures are routed to the SDK-wide catcher instead of being thrown into view code.
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    /**
     * An index outside the bars list throws in the inner block, and that error is reported. Here
     * currentIndex has already been set by setCurrentProgressbar.
     */
    fun showProgressAt(index: Int) {
        runCatching {
            setCurrentProgressbar(index)
            runCatching {
                currentIndex = index
                // Resets the selected segment to zero without animation, so the segment restarts
                // from empty.
                bars[index].binding.progressIndicator.setProgressCompat(0, false)
            }.onFailure {
                BlazeSDK.globalThrowableCatcher(it, null)
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    fun getCurrentProgressbar(): Int = currentIndex

    fun getProgressBarAt(index: Int): SingleProgressBarView? = bars.getOrNull(index)

    /** One bar per page of the story, those before [index] full. */
    fun addProgressBars(count: Int, index: Int, style: BlazeStoryPlayerProgressBarStyle?) {
        removeAllViews()
        bars.clear()
        repeat(count) { addProgressBar(style) }
        showProgressAt(index)
    }

    fun addProgressBar(style: BlazeStoryPlayerProgressBarStyle?) {
        runCatching {
            val progressBar = SingleProgressBarView(context)
            progressBar.setProgressBarColors(style)
            // Zero width with weight 1 splits the row evenly, so every added segment gets the same
            // width.
            progressBar.layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f,
            )
            addView(progressBar)
            // The bars list must stay in the same order as the child views, because indices into
            // bars are treated as segment positions.
            bars.add(progressBar)
        }.onFailure {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }
}
