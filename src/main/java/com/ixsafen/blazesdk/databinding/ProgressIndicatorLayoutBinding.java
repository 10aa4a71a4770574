package com.ixsafen.blazesdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Exposes a constraint root and its linear progress indicator; the root is what the caller
 * attaches to its parent.
 */
public final class ProgressIndicatorLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearProgressIndicator progressIndicator;

  public ProgressIndicatorLayoutBinding(ConstraintLayout rootView,
      LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
