/*
 * Inflates the stories activity layout and keeps typed references to its coordinator root and the
 * fragment container inside it, so a caller gets both views from one call. The container is found
 * by id among the root's descendants, and inflate throws rather than return a binding whose
 * container is null.
 */
package com.ixsafen.blazesdk.databinding;

import com.ixsafen.blazesdk.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorFragmentContainerBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final FragmentContainerView fragmentContainer;

  public CoordinatorFragmentContainerBinding(CoordinatorLayout rootView,
      FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the stories activity layout: a coordinator holding the container of the stories
   * fragment.
   */
  public static CoordinatorFragmentContainerBinding inflate(LayoutInflater inflater) {
    CoordinatorLayout root =
        (CoordinatorLayout) inflater.inflate(R.layout.blaze_layout_activity_stories, null, false);
    FragmentContainerView container = ViewBindings.findChildViewById(root, R.id.blaze_stories_fragmentContainer);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: blaze_stories_fragmentContainer");
    }
    return new CoordinatorFragmentContainerBinding(root, container);
  }
}
