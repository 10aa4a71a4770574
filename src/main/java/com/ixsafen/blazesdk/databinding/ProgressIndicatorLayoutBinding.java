/*
 * Inflates one segment of the story progress bar, optionally adds it to a parent, and wraps its
 * root together with the linear indicator inside it. The indicator lookup throws, naming the
 * resource, if the view is absent.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixsafen.blazesdk.R;

public final class ProgressIndicatorLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearProgressIndicator progressIndicator;

  public ProgressIndicatorLayoutBinding(ConstraintLayout rootView,
      LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates one segment of the story progress bar (blaze_layout_custom_single_progressbar). */
  public static ProgressIndicatorLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false still lets the parent supply layout params for the root,
    // while the caller's flag below decides whether the view is added.
    View root = inflater.inflate(R.layout.blaze_layout_custom_single_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Plain findViewById also matches the root itself, unlike findChildViewById in the other
    // bindings.
    LinearProgressIndicator progressIndicator = root.findViewById(R.id.blaze_linear_progressbar);
    if (progressIndicator == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(root.getResources().getResourceName(R.id.blaze_linear_progressbar)));
    }
    return new ProgressIndicatorLayoutBinding((ConstraintLayout) root, progressIndicator);
  }

}
