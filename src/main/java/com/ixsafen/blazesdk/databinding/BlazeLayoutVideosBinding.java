/*
 * Binds an already inflated videos player layout to typed fields; it has no inflate, so the caller
 * supplies the view. bind checks three children with nested ifs, running each lookup only when the
 * one before it succeeded. Any miss falls through to a NullPointerException naming the id that was
 * not found.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixsafen.blazesdk.R;

/**
 * Typed references to the videos player fragment's layout (blaze_layout_videos).
 */
public final class BlazeLayoutVideosBinding implements ViewBinding {
  /**
   * bind casts the view to ConstraintLayout only after all three lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout blazeVideosPlayerContainer;

  @NonNull
  public final ProgressBar blazeVideosPlaceholderView;

  @NonNull
  public final ViewPager2 blazeVideosViewPager;

  private BlazeLayoutVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout blazeVideosPlayerContainer, @NonNull ProgressBar blazeVideosPlaceholderView,
      @NonNull ViewPager2 blazeVideosViewPager) {
    this.rootView = rootView;
    this.blazeVideosPlayerContainer = blazeVideosPlayerContainer;
    this.blazeVideosPlaceholderView = blazeVideosPlaceholderView;
    this.blazeVideosViewPager = blazeVideosViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlazeLayoutVideosBinding bind(@NonNull View rootView) {
    // The container is found by blaze_playerContainer, whose name lacks the blaze_videos prefix of
    // the other two ids.
    int id = R.id.blaze_playerContainer;
    FrameLayout blazeVideosPlayerContainer = ViewBindings.findChildViewById(rootView, id);
    if (blazeVideosPlayerContainer != null) {
      id = R.id.blaze_videosPlaceholderView;
      ProgressBar blazeVideosPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosPlaceholderView != null) {
        id = R.id.blaze_videosViewPager;
        ViewPager2 blazeVideosViewPager = ViewBindings.findChildViewById(rootView, id);
        if (blazeVideosViewPager != null) {
          return new BlazeLayoutVideosBinding((ConstraintLayout) rootView, blazeVideosPlayerContainer,
              blazeVideosPlaceholderView, blazeVideosViewPager);
        }
      }
    }
    // Reached only when a lookup returned null. id still holds that lookup's id, because each
    // nested branch reassigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
