package com.ixsafen.blazesdk.features.stories.players.ui.progressbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixsafen.blazesdk.databinding.ProgressIndicatorLayoutBinding
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle
import com.ixsafen.blazesdk.utils.BorderDrawableFactory
import kotlin.math.roundToInt

/**
 * A single progress bar view used within a [StoryProgressBar].
 * This custom view manages its background and progress appearance and provides functionality
 * to update progress and retrieve the current progress value.
 *
 * @constructor Initializes the progress bar view with a given context and optional attributes.
 */
internal class SingleProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = ProgressIndicatorLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        false,
    )

    init {
        addView(binding.root)
    }

    /**
     * A total of zero or less keeps the previous max, so updateProgress(0, 0) only clears
     * progress. Both values are narrowed to Int, so anything above Int.MAX_VALUE wraps around.
     */
    fun updateProgress(progress: Long, total: Long) {
        if (total > 0) {
            binding.progressIndicator.max = total.toInt()
        }
        binding.progressIndicator.setProgressCompat(progress.toInt(), false)
    }

    fun getProgress(): Int {
        return binding.progressIndicator.progress
    }

    fun setProgressBarColors(style: BlazeStoryPlayerProgressBarStyle?) {
        with(binding.progressIndicator) {
            // 16dp in pixels
            val roundedCornerRadius = context.resources.displayMetrics.density * 16f
            setIndicatorColor(style?.progressColor ?: Color.WHITE)
            // The background shape and the track use the same radius, so their corners match. The
            // default colors are white progress on gray.
            background = BorderDrawableFactory.drawBorderShape(
                style?.backgroundColor ?: Color.GRAY,
                Color.TRANSPARENT,
                roundedCornerRadius,
            )
            trackCornerRadius = roundedCornerRadius.roundToInt()
            // A 4dp track, for example 8px at density 2.0.
            trackThickness = (context.resources.displayMetrics.density * 4f).roundToInt()
        }
    }
}
