package com.ixsafen.blazesdk.features.moments.models.local

/** Row of moments_liked: whether the user likes a moment. */
internal data class MomentLikedStatus(val momentId: String, val isLiked: Boolean)
