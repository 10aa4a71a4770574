/*
 * Builds the instruction model from a first-time slide instruction style's header and description
 * text plus the caller-supplied position.
 */
package com.ixsafen.blazesdk.style.players

import com.ixsafen.blazesdk.first_time_slide.models.FirstTimeSlideInstruction

internal fun BlazeFirstTimeSlideInstructionStyle.toFirstTimeSlideInstruction(position: Int) =
    FirstTimeSlideInstruction(
        instructionHeader = this.headerText,
        instructionText = this.descriptionText,
        position = position
    )
