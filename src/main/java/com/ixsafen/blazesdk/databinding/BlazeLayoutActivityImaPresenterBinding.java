/*
 * Inflates the IMA presenter layout without a parent and holds typed references to its FrameLayout
 * root and its PlayerView. inflate casts the root to FrameLayout. It throws a NullPointerException
 * naming blaze_ima_player_view when that child is missing, so a layout that drops or renames it
 * fails at inflation.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.R;

/**
 * Typed references to the IMA presenter's layout (blaze_layout_activity_ima_presenter).
 */
public final class BlazeLayoutActivityImaPresenterBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final PlayerView blazeImaPlayerView;

  public BlazeLayoutActivityImaPresenterBinding(FrameLayout rootView, PlayerView blazeImaPlayerView) {
    this.rootView = rootView;
    this.blazeImaPlayerView = blazeImaPlayerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BlazeLayoutActivityImaPresenterBinding inflate(LayoutInflater inflater) {
    // With a null parent the root comes back unattached, and the caller places it.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.blaze_layout_activity_ima_presenter, null, false);
    PlayerView playerView = ViewBindings.findChildViewById(root, R.id.blaze_ima_player_view);
    if (playerView == null) {
      throw new NullPointerException("Missing required view with ID: blaze_ima_player_view");
    }
    return new BlazeLayoutActivityImaPresenterBinding(root, playerView);
  }
}
