package com.ixsafen.blazesdk.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a coordinator root with the single fragment container placed inside it; getRoot returns
 * the coordinator, not the container.
 */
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

}
