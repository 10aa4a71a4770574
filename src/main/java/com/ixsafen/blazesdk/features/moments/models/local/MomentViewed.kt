package com.ixsafen.blazesdk.features.moments.models.local

/** Row of moments_viewed: a moment the user watched. */
internal data class MomentViewed(val id: String, val isViewed: Boolean)
