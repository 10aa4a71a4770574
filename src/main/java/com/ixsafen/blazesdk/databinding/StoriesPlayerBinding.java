/*
 * Binds the story player layout's root and four required children to final fields, built only
 * through inflate or bind. inflate inflates without attaching, adds the root to parent itself when
 * asked, and always ends in bind, so both paths share one set of checks. bind searches the ids in
 * a fixed order inside a labeled block and throws NullPointerException with the resource name of
 * the first view missing.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixsafen.blazesdk.R;
import com.ixsafen.blazesdk.first_time_slide.FirstTimeSlideView;

/**
 * Typed references to the story player fragment's layout (blaze_layout_fragment_stories): the
 * pager of stories (a bottom sheet in its coordinator, so it can be swiped away), the first-time
 * slide, the loading indicator and the overlay that blocks touches.
 */
public final class StoriesPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View blazeStoriesBlockUserInteraction;

  @NonNull
  public final FirstTimeSlideView blazeStoriesFirstTimeSlide;

  @NonNull
  public final ProgressBar blazeStoriesProgressbar;

  @NonNull
  public final ViewPager2 blazeStoriesViewPager;

  private StoriesPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull View blazeStoriesBlockUserInteraction, @NonNull FirstTimeSlideView blazeStoriesFirstTimeSlide, @NonNull ProgressBar blazeStoriesProgressbar, @NonNull ViewPager2 blazeStoriesViewPager) {
    this.rootView = rootView;
    this.blazeStoriesBlockUserInteraction = blazeStoriesBlockUserInteraction;
    this.blazeStoriesFirstTimeSlide = blazeStoriesFirstTimeSlide;
    this.blazeStoriesProgressbar = blazeStoriesProgressbar;
    this.blazeStoriesViewPager = blazeStoriesViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so the inflater returns the
    // layout root itself. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.blaze_layout_fragment_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesPlayerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break leaves the block it still names the
    // view not found. For example, if the first two views exist and the progress bar does not, the
    // message names blaze_storiesProgressbar.
    int id;
    missingId: {
      id = R.id.blaze_storiesBlockUserInteraction;
      View blazeStoriesBlockUserInteraction = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoriesBlockUserInteraction == null) {
        break missingId;
      }
      id = R.id.blaze_storiesFirstTimeSlide;
      FirstTimeSlideView blazeStoriesFirstTimeSlide = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoriesFirstTimeSlide == null) {
        break missingId;
      }
      id = R.id.blaze_storiesProgressbar;
      ProgressBar blazeStoriesProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoriesProgressbar == null) {
        break missingId;
      }
      id = R.id.blaze_storiesViewPager;
      ViewPager2 blazeStoriesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoriesViewPager == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here.
      return new StoriesPlayerBinding((ConstraintLayout) rootView, blazeStoriesBlockUserInteraction, blazeStoriesFirstTimeSlide, blazeStoriesProgressbar, blazeStoriesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
