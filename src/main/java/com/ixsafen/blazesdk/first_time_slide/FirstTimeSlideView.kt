/*
 * A full-screen overlay that explains a player's gestures the first time it opens, built from the
 * player's style. The constructor inflates the layout and wires the button, which hides the view
 * before calling the host's callback. setFirstTimeSlide applies colours and text, then fills the
 * list. It pairs a fixed set of icons with the style's instructions for moments and story players,
 * matched by position. Styles of any other type produce an empty list.
 */
package com.ixsafen.blazesdk.first_time_slide

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.extentions.setTypefaceFromResource
import com.ixsafen.blazesdk.first_time_slide.models.FirstTimeSlideInstruction
import com.ixsafen.blazesdk.first_time_slide.models.args.FirstTimeSlideArgs
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideInstructionStyle
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlideInstructions
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerFirstTimeSlideInstructionsStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerFirstTimeSlideInstructionsStyle
import com.ixsafen.blazesdk.style.players.toFirstTimeSlideInstruction

/**
 * The slide a player shows the first time it opens: a title, a subtitle, one row per gesture
 * (icon, header, text) and a button that closes it.
 */
internal class FirstTimeSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Optional: the button hides the view even when no callback was set.
     */
    private var onCtaClicked: (() -> Unit)? = null

    init {
        // Inflated straight into this FrameLayout, so the child views are found on this view
        // itself.
        LayoutInflater.from(context).inflate(R.layout.blaze_layout_fragment_first_time_slide, this, true)
        // The layout manager is set once here; each setFirstTimeSlide call only replaces the
        // adapter.
        ViewCompat.requireViewById<RecyclerView>(this, R.id.blaze_firstTimeSlideItemsRV).layoutManager = LinearLayoutManager(context)
        ViewCompat.requireViewById<Button>(this, R.id.blaze_firstTimeSlideCtaButton).setOnClickListener {
            // Hidden first, so the slide is already gone when the callback runs.
            visibility = View.GONE
            onCtaClicked?.invoke()
        }
    }

    fun setFirstTimeSlide(args: FirstTimeSlideArgs) {
        // Without a slide style nothing is applied, and the view keeps its layout defaults with an
        // empty list.
        val style = args.firstTimeSlideStyle ?: return
        // backgroundColorResId is a colour resource and is resolved here; the CTA's textColor and
        // backgroundColor below are used directly as colour values.
        setBackgroundColor(ContextCompat.getColor(context, style.backgroundColorResId))
        ViewCompat.requireViewById<TextView>(this, R.id.blaze_firstTimeSlideMainTitle).applyStyle(style.mainTitle)
        ViewCompat.requireViewById<TextView>(this, R.id.blaze_firstTimeSlideSubTitle).applyStyle(style.subtitle)
        ViewCompat.requireViewById<Button>(this, R.id.blaze_firstTimeSlideCtaButton).apply {
            text = style.cta.title
            textSize = style.cta.textSize
            setTextColor(style.cta.textColor)
            setTypefaceFromResource(style.cta.fontResId)
            // A new rounded drawable replaces the button's background, its radius converted
            // through toPx.
            background = GradientDrawable().apply {
                cornerRadius = style.cta.cornerRadius.toPx.toFloat()
                setColor(style.cta.backgroundColor)
            }
        }
        // The two lists line up by index: icon i illustrates instruction i.
        val (icons, instructions) = instructionsOf(style.instructions)
        // Each instruction is given its index in the list, which the adapter later uses to pick
        // its icon.
        ViewCompat.requireViewById<RecyclerView>(this, R.id.blaze_firstTimeSlideItemsRV).adapter =
            InstructionsAdapter(instructions.mapIndexed { position, it -> it.toFirstTimeSlideInstruction(position) }, icons)
    }

    fun setOnFirstTimeSlideCtaClicked(onClicked: () -> Unit) {
        onCtaClicked = onClicked
    }

    /**
     * The order of both lists is fixed here. Example: for a story style, the instruction at index
     * 2 is pause and shows the pause-hold icon.
     */
    private fun instructionsOf(instructions: IPlayerFirstTimeSlideInstructions): Pair<List<Int>, List<BlazeFirstTimeSlideInstructionStyle>> =
        when (instructions) {
            is BlazeMomentsPlayerFirstTimeSlideInstructionsStyle -> listOf(
                R.drawable.blaze_drawable_ic_moments_next,
                R.drawable.blaze_drawable_ic_moments_prev,
                R.drawable.blaze_drawable_ic_moments_pause_tap,
                R.drawable.blaze_drawable_moments_player_play_icon,
            ) to listOf(instructions.next, instructions.previous, instructions.pause, instructions.play)
            is BlazeStoryPlayerFirstTimeSlideInstructionsStyle -> listOf(
                R.drawable.blaze_drawable_ic_story_forward_tap,
                R.drawable.blaze_drawable_ic_story_backward_tap,
                R.drawable.blaze_drawable_ic_story_pause_hold,
                R.drawable.blaze_drawable_ic_story_transitions,
            ) to listOf(instructions.forward, instructions.backward, instructions.pause, instructions.transitions)
            else -> emptyList<Int>() to emptyList()
        }

    /**
     * A fixed list with no updates; a new adapter is created for every new slide.
     */
    private class InstructionsAdapter(
        private val items: List<FirstTimeSlideInstruction>,
        private val icons: List<Int>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A plain anonymous holder, since the views are looked up on each bind rather than cached.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.blaze_layout_item_first_time_slide, parent, false),
        ) {}

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // icons[item.position] relies on position being this item's index in the list passed
            // to the adapter.
            ViewCompat.requireViewById<ImageView>(holder.itemView, R.id.blaze_firstTimeSlideIcon).setImageResource(icons[item.position])
            ViewCompat.requireViewById<TextView>(holder.itemView, R.id.blaze_firstTimeSlideHeader).applyStyle(item.instructionHeader)
            ViewCompat.requireViewById<TextView>(holder.itemView, R.id.blaze_firstTimeSlideDescription).applyStyle(item.instructionText)
        }
    }

    /**
     * The extension is shared by the view and its nested adapter.
     */
    private companion object {
        fun TextView.applyStyle(style: BlazeFirstTimeSlideTextStyle) {
            text = style.text
            textSize = style.textSize
            // textColorResId is a colour resource, resolved against the TextView's own context.
            setTextColor(ContextCompat.getColor(context, style.textColorResId))
            setTypefaceFromResource(style.fontResId)
        }
    }
}
