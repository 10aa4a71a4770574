/*
 * Exposes the moments layout's generated inflate function as a value taking inflater, parent and
 * attach flag.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixsafen.blazesdk.databinding.BlazeLayoutMomentsBinding

internal val MomentsBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BlazeLayoutMomentsBinding =
    BlazeLayoutMomentsBinding::inflate
