/*
 * Wraps a layout whose root is a media3 PlayerView, inflating it and exposing that one view as
 * both the root and the playerView field.
 */
package com.ixsafen.blazesdk.databinding;

import com.ixsafen.blazesdk.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

public final class DualPlayerViewBinding implements ViewBinding {
  @NonNull
  public final PlayerView rootView;

  @NonNull
  public final PlayerView playerView;

  public DualPlayerViewBinding(@NonNull PlayerView rootView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the player view layout, whose root is the player view itself.
   */
  @NonNull
  public static DualPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated from a parent for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualPlayerViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false, so layout params come from it without
    // attaching; the cast fails if the layout root is not a PlayerView.
    PlayerView root = (PlayerView) inflater.inflate(R.layout.blaze_layout_player_view, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return new DualPlayerViewBinding(root, root);
  }
}
