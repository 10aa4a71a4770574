/*
 * Binds the moments player layout's ConstraintLayout root and eight required children to final
 * fields. inflate never lets the inflater attach the view; it adds the root to parent itself when
 * asked and then hands it to bind. bind looks the ids up in a fixed order and fails on the first
 * one missing, so every binding it returns holds all nine views.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixsafen.blazesdk.R;
import com.ixsafen.blazesdk.first_time_slide.FirstTimeSlideView;

/**
 * Typed references to the moments player fragment's layout (blaze_layout_moments).
 */
public final class BlazeLayoutMomentsBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View blazeMomentsBlockUserInteraction;

  @NonNull
  public final ImageView blazeMomentsCloseButton;

  @NonNull
  public final FirstTimeSlideView blazeMomentsFirstTimeSlide;

  @NonNull
  public final ProgressBar blazeMomentsProgressbar;

  @NonNull
  public final ImageView blazeMomentsSoundButton;

  @NonNull
  public final ViewPager2 blazeMomentsViewPager;

  @NonNull
  public final Guideline blazeMomentFragmentSafeAreaBottom;

  @NonNull
  public final Guideline blazeMomentFragmentSafeAreaTop;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private BlazeLayoutMomentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blazeMomentsBlockUserInteraction, @NonNull ImageView blazeMomentsCloseButton,
      @NonNull FirstTimeSlideView blazeMomentsFirstTimeSlide,
      @NonNull ProgressBar blazeMomentsProgressbar, @NonNull ImageView blazeMomentsSoundButton,
      @NonNull ViewPager2 blazeMomentsViewPager,
      @NonNull Guideline blazeMomentFragmentSafeAreaBottom,
      @NonNull Guideline blazeMomentFragmentSafeAreaTop) {
    this.rootView = rootView;
    this.blazeMomentsBlockUserInteraction = blazeMomentsBlockUserInteraction;
    this.blazeMomentsCloseButton = blazeMomentsCloseButton;
    this.blazeMomentsFirstTimeSlide = blazeMomentsFirstTimeSlide;
    this.blazeMomentsProgressbar = blazeMomentsProgressbar;
    this.blazeMomentsSoundButton = blazeMomentsSoundButton;
    this.blazeMomentsViewPager = blazeMomentsViewPager;
    this.blazeMomentFragmentSafeAreaBottom = blazeMomentFragmentSafeAreaBottom;
    this.blazeMomentFragmentSafeAreaTop = blazeMomentFragmentSafeAreaTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlazeLayoutMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root rather than parent, and
    // addView then attaches it when requested. A true attachToParent needs a non-null parent,
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.blaze_layout_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlazeLayoutMomentsBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so after a break it names the missing view in
    // the message below.
    int id;
    // A labeled block: any failed lookup breaks out to the throw, and only a full set of views
    // reaches the return inside it.
    missingId: {
      // Lookups run in this order, so when several views are missing the message names only the
      // first of them.
      id = R.id.blaze_momentsBlockUserInteraction;
      View blazeMomentsBlockUserInteraction = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsBlockUserInteraction == null) {
        break missingId;
      }
      id = R.id.blaze_momentsCloseButton;
      ImageView blazeMomentsCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsCloseButton == null) {
        break missingId;
      }
      id = R.id.blaze_momentsFirstTimeSlide;
      FirstTimeSlideView blazeMomentsFirstTimeSlide = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsFirstTimeSlide == null) {
        break missingId;
      }
      id = R.id.blaze_momentsProgressbar;
      ProgressBar blazeMomentsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsProgressbar == null) {
        break missingId;
      }
      id = R.id.blaze_momentsSoundButton;
      ImageView blazeMomentsSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsSoundButton == null) {
        break missingId;
      }
      id = R.id.blaze_momentsViewPager;
      ViewPager2 blazeMomentsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsViewPager == null) {
        break missingId;
      }
      id = R.id.blaze_momentFragmentSafeAreaBottom;
      Guideline blazeMomentFragmentSafeAreaBottom = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentFragmentSafeAreaBottom == null) {
        break missingId;
      }
      id = R.id.blaze_momentFragmentSafeAreaTop;
      Guideline blazeMomentFragmentSafeAreaTop = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentFragmentSafeAreaTop == null) {
        break missingId;
      }
      // The cast of the root happens only after all eight children are found.
      return new BlazeLayoutMomentsBinding((ConstraintLayout) rootView,
          blazeMomentsBlockUserInteraction, blazeMomentsCloseButton, blazeMomentsFirstTimeSlide,
          blazeMomentsProgressbar, blazeMomentsSoundButton, blazeMomentsViewPager,
          blazeMomentFragmentSafeAreaBottom, blazeMomentFragmentSafeAreaTop);
    }
    // getResourceName turns the numeric id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
