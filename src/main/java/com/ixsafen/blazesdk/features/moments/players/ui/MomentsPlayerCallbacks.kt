package com.ixsafen.blazesdk.features.moments.players.ui

/** The moments player screen, as its pages and their holders know it. */
internal interface MomentsPlayerCallbacks
