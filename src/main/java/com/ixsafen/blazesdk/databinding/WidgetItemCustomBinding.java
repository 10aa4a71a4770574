/*
 * Binds a widget cell's ConstraintLayout root and twelve required children to final fields. bind
 * keeps the ids in an array, finds them in a loop and builds the binding from positional casts, so
 * ids and constructor arguments are matched by index alone. inflate attaches the layout straight
 * into parent and then finds the cell's root by id inside parent.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.R;

/**
 * Typed references to a widget cell (blaze_layout_widget): the image with its gradient, the ring
 * of the status indicator, the badge, the duration label and the title.
 */
public final class WidgetItemCustomBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final FrameLayout indicatorLayout;
  @NonNull public final ImageView indicatorImage;
  @NonNull public final FrameLayout imageContainer;
  @NonNull public final ImageView widgetImage;
  @NonNull public final View widgetGradient;
  @NonNull public final FrameLayout badgeLayout;
  @NonNull public final ImageView badgeImage;
  @NonNull public final TextView badgeText;
  @NonNull public final FrameLayout durationLayout;
  @NonNull public final ImageView durationImage;
  @NonNull public final TextView durationText;
  @NonNull public final TextView title;

  private WidgetItemCustomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout indicatorLayout,
      @NonNull ImageView indicatorImage, @NonNull FrameLayout imageContainer, @NonNull ImageView widgetImage,
      @NonNull View widgetGradient, @NonNull FrameLayout badgeLayout, @NonNull ImageView badgeImage,
      @NonNull TextView badgeText, @NonNull FrameLayout durationLayout, @NonNull ImageView durationImage,
      @NonNull TextView durationText, @NonNull TextView title) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.indicatorImage = indicatorImage;
    this.imageContainer = imageContainer;
    this.widgetImage = widgetImage;
    this.widgetGradient = widgetGradient;
    this.badgeLayout = badgeLayout;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
    this.durationLayout = durationLayout;
    this.durationImage = durationImage;
    this.durationText = durationText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the cell into [parent], which holds it. */
  @NonNull
  public static WidgetItemCustomBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With attachToParent true the inflater returns parent, not the new root, so the root is
    // located again through its id. The layout's root must carry blaze_widget_root_item_container
    // for bind to receive it.
    inflater.inflate(R.layout.blaze_layout_widget, parent, true);
    return bind(parent.findViewById(R.id.blaze_widget_root_item_container));
  }

  @NonNull
  public static WidgetItemCustomBinding bind(@NonNull View rootView) {
    // Each id's position is its index in views and in the constructor call below. For example, 0
    // is the indicator container, 4 is the gradient (kept as a plain View) and 11 is the title.
    // Adding or reordering an id means changing both places in step.
    int[] ids = {
        R.id.blaze_widget_item_indicator_container, R.id.blaze_widget_item_indicator_image,
        R.id.blaze_widget_item_image_container, R.id.blaze_widget_item_widgetImage,
        R.id.blaze_widget_item_widgetGradient, R.id.blaze_widget_item_badge_container,
        R.id.blaze_widget_item_badge_image, R.id.blaze_widget_item_badge_text,
        R.id.blaze_widget_item_duration_container, R.id.blaze_widget_item_duration_image,
        R.id.blaze_widget_item_duration_text, R.id.blaze_widget_item_title,
    };
    View[] views = new View[ids.length];
    // The loop stops at the first null and throws with that id's resource name. A layout missing
    // both the badge image and the title therefore reports only the badge image.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast must match the type of the view found at that index. A mismatch throws
    // ClassCastException here rather than when the field is later used.
    return new WidgetItemCustomBinding((ConstraintLayout) rootView, (FrameLayout) views[0], (ImageView) views[1],
        (FrameLayout) views[2], (ImageView) views[3], views[4], (FrameLayout) views[5], (ImageView) views[6],
        (TextView) views[7], (FrameLayout) views[8], (ImageView) views[9], (TextView) views[10],
        (TextView) views[11]);
  }
}
