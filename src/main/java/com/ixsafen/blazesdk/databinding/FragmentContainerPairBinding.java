/*
 * Holds two fragment containers and returns the first from getRoot; with no inflate or bind method
 * of its own, it is built directly through the constructor, which stores both references
 * unchecked.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerPairBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public final FragmentContainerView secondContainer;

  public FragmentContainerPairBinding(FragmentContainerView rootView,
      FragmentContainerView secondContainer) {
    this.rootView = rootView;
    this.secondContainer = secondContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
