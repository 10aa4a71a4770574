/*
 * Inflates the moments activity layout, whose root is itself a fragment container, and wraps it as
 * a binding with no child lookups and so no missing-view check.
 */
package com.ixsafen.blazesdk.databinding;

import com.ixsafen.blazesdk.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class DualFragmentContainerBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public final FragmentContainerView secondContainer;

  public DualFragmentContainerBinding(FragmentContainerView rootView,
      FragmentContainerView secondContainer) {
    this.rootView = rootView;
    this.secondContainer = secondContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the moments activity layout, whose root is the container the moments fragment goes
   * into.
   */
  public static DualFragmentContainerBinding inflate(LayoutInflater inflater) {
    FragmentContainerView root =
        (FragmentContainerView) inflater.inflate(R.layout.blaze_layout_activity_moments, null, false);
    // The root fills both fields, so rootView and secondContainer are one object, and a fragment
    // placed in either lands in the same view.
    return new DualFragmentContainerBinding(root, root);
  }
}
