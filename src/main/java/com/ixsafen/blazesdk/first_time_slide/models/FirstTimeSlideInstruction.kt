package com.ixsafen.blazesdk.first_time_slide.models

import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle

/** One gesture the first-time slide explains, at [position] in its list. */
internal data class FirstTimeSlideInstruction(
    val instructionHeader: BlazeFirstTimeSlideTextStyle,
    val instructionText: BlazeFirstTimeSlideTextStyle,
    val position: Int,
)
