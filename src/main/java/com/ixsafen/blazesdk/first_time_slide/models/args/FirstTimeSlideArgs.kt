package com.ixsafen.blazesdk.first_time_slide.models.args

import com.ixsafen.blazesdk.style.players.IPlayerFirstTimeSlide

/** What the first-time slide of a player shows: the player style's slide. */
internal data class FirstTimeSlideArgs(val firstTimeSlideStyle: IPlayerFirstTimeSlide?)
