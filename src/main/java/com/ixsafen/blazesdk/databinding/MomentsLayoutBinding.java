/*
 * Binds an already inflated moments layout: bind walks the view tree once, looks up each required
 * child by id, and hands the found views to the constructor, which only stores them. Every lookup
 * must succeed, and the first failure ends the walk and throws with that view's resource name, so
 * a binding never holds a null field. A few views are checked for presence but not kept. The
 * content layout field is the root itself rather than a child.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.R;
import com.ixsafen.blazesdk.custom_views.BlazeDefaultTimeBar;
import com.ixsafen.blazesdk.custom_views.BlazeExpandableAndScrollableTextView;
import com.ixsafen.blazesdk.custom_views.BlazeShadingEdgeLayout;
import com.ixsafen.blazesdk.custom_views.BlazeTextView;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;

public final class MomentsLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout blazeCaptionsContainer;

  /**
   * Same object as rootView, since bind fills it by casting the root instead of searching for a
   * child.
   */
  public final ConstraintLayout blazeContentLayout;

  public final ConstraintLayout blazeInteractionContainer;

  /**
   * Guidelines and barriers are ConstraintLayout helpers that position other views without drawing
   * anything; holding them lets code read or shift those positions at run time.
   */
  public final Guideline blazeInteractionHorizontalGuideline;

  public final Guideline blazeInteractionVerticalGuideline;

  public final Barrier blazeMomentFooterBarrier;

  /**
   * Typed as plain View, so only generic View operations are available on the two gradient views
   * without a cast.
   */
  public final View blazeMomentFooterGradient;

  public final View blazeMomentHeaderGradient;

  /**
   * Both safe-area guidelines are plain Guideline objects; nothing in this class sets their
   * positions.
   */
  public final Guideline blazeMomentHolderSafeAreaBottom;

  public final Guideline blazeMomentHolderSafeAreaTop;

  public final BlazeExpandableAndScrollableTextView blazeMomentsBodyTextView;

  public final BlazeShadingEdgeLayout blazeMomentsBodyTextViewShadingContainer;

  public final BlazeTextView blazeMomentsChip;

  public final ImageView blazeMomentsClosedCaptionsButton;

  public final BlazeTextWithIconButton blazeMomentsCta;

  public final BlazeTextView blazeMomentsHeadingTextView;

  public final LinearLayout blazeMomentsIconsContainer;

  public final ImageView blazeMomentsLikeButton;

  public final BlazeTextView blazeMomentsLikesCount;

  public final ImageView blazeMomentsPlayPause;

  public final ProgressBar blazeMomentsProgressbar;

  public final BlazeDefaultTimeBar blazeMomentsSeekBar;

  public final ImageView blazeMomentsShareButton;

  public final FrameLayout blazePlayerContainer;

  public final ImageView blazePreviewImage;

  /**
   * Stores each reference as given, with no null or type checks; bind is what guarantees non-null
   * values. Many parameters share a type, so a swapped argument in the call from bind would still
   * compile and silently bind the wrong view.
   */
  public MomentsLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout blazeCaptionsContainer, ConstraintLayout blazeContentLayout,
      ConstraintLayout blazeInteractionContainer,
      Guideline blazeInteractionHorizontalGuideline,
      Guideline blazeInteractionVerticalGuideline,
      Barrier blazeMomentFooterBarrier, View blazeMomentFooterGradient,
      View blazeMomentHeaderGradient, Guideline blazeMomentHolderSafeAreaBottom,
      Guideline blazeMomentHolderSafeAreaTop,
      BlazeExpandableAndScrollableTextView blazeMomentsBodyTextView,
      BlazeShadingEdgeLayout blazeMomentsBodyTextViewShadingContainer,
      BlazeTextView blazeMomentsChip, ImageView blazeMomentsClosedCaptionsButton,
      BlazeTextWithIconButton blazeMomentsCta,
      BlazeTextView blazeMomentsHeadingTextView,
      LinearLayout blazeMomentsIconsContainer, ImageView blazeMomentsLikeButton,
      BlazeTextView blazeMomentsLikesCount, ImageView blazeMomentsPlayPause,
      ProgressBar blazeMomentsProgressbar,
      BlazeDefaultTimeBar blazeMomentsSeekBar,
      ImageView blazeMomentsShareButton, FrameLayout blazePlayerContainer,
      ImageView blazePreviewImage) {
    this.rootView = rootView;
    this.blazeCaptionsContainer = blazeCaptionsContainer;
    this.blazeContentLayout = blazeContentLayout;
    this.blazeInteractionContainer = blazeInteractionContainer;
    this.blazeInteractionHorizontalGuideline = blazeInteractionHorizontalGuideline;
    this.blazeInteractionVerticalGuideline = blazeInteractionVerticalGuideline;
    this.blazeMomentFooterBarrier = blazeMomentFooterBarrier;
    this.blazeMomentFooterGradient = blazeMomentFooterGradient;
    this.blazeMomentHeaderGradient = blazeMomentHeaderGradient;
    this.blazeMomentHolderSafeAreaBottom = blazeMomentHolderSafeAreaBottom;
    this.blazeMomentHolderSafeAreaTop = blazeMomentHolderSafeAreaTop;
    this.blazeMomentsBodyTextView = blazeMomentsBodyTextView;
    this.blazeMomentsBodyTextViewShadingContainer = blazeMomentsBodyTextViewShadingContainer;
    this.blazeMomentsChip = blazeMomentsChip;
    this.blazeMomentsClosedCaptionsButton = blazeMomentsClosedCaptionsButton;
    this.blazeMomentsCta = blazeMomentsCta;
    this.blazeMomentsHeadingTextView = blazeMomentsHeadingTextView;
    this.blazeMomentsIconsContainer = blazeMomentsIconsContainer;
    this.blazeMomentsLikeButton = blazeMomentsLikeButton;
    this.blazeMomentsLikesCount = blazeMomentsLikesCount;
    this.blazeMomentsPlayPause = blazeMomentsPlayPause;
    this.blazeMomentsProgressbar = blazeMomentsProgressbar;
    this.blazeMomentsSeekBar = blazeMomentsSeekBar;
    this.blazeMomentsShareButton = blazeMomentsShareButton;
    this.blazePlayerContainer = blazePlayerContainer;
    this.blazePreviewImage = blazePreviewImage;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use the
   * root's constraint API without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root already inflated from the moments layout and inflates nothing itself. Lookups run
   * in a fixed order, and the call either returns a complete binding or throws, with nothing
   * retained between calls.
   */
  public static MomentsLayoutBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out of this labelled block with id still set to the id just
    // searched, which is how the code after the block knows which view to name; the return inside
    // is the only normal exit.
    missingId: {
      id = R.id.blaze_captionsContainer;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when nothing matches, which each check turns into a break.
      ConstraintLayout blazeCaptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeCaptionsContainer == null) {
        break missingId;
      }

      // This Space must be present but is not stored, so the binding offers no reference to it.
      id = R.id.blaze_extraSpaceBelowMomentHeaderBarrier;
      Space blazeExtraSpaceBelowMomentHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (blazeExtraSpaceBelowMomentHeaderBarrier == null) {
        break missingId;
      }

      // The root itself serves as the content layout, so it needs no lookup and cannot trigger a
      // break; if rootView is not a ConstraintLayout, this cast throws ClassCastException instead
      // of the missing-view error.
      ConstraintLayout blazeContentLayout = (ConstraintLayout) rootView;

      // Like the Space above, both spacer views here are only checked, not kept.
      id = R.id.blaze_heading_text_space_top_for_barrier;
      Space blazeHeadingTextSpaceTopForBarrier = ViewBindings.findChildViewById(rootView, id);
      if (blazeHeadingTextSpaceTopForBarrier == null) {
        break missingId;
      }

      id = R.id.blaze_icons_space_top_for_barrier;
      Space blazeIconsSpaceTopForBarrier = ViewBindings.findChildViewById(rootView, id);
      if (blazeIconsSpaceTopForBarrier == null) {
        break missingId;
      }

      id = R.id.blaze_interactionContainer;
      ConstraintLayout blazeInteractionContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeInteractionContainer == null) {
        break missingId;
      }

      id = R.id.blaze_interaction_horizontal_guideline;
      Guideline blazeInteractionHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (blazeInteractionHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.blaze_interaction_vertical_guideline;
      Guideline blazeInteractionVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (blazeInteractionVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.blaze_momentFooterBarrier;
      // The footer barrier is kept in the binding, while the header barrier looked up below is
      // only checked.
      Barrier blazeMomentFooterBarrier = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentFooterBarrier == null) {
        break missingId;
      }

      id = R.id.blaze_momentFooterGradient;
      View blazeMomentFooterGradient = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentFooterGradient == null) {
        break missingId;
      }

      id = R.id.blaze_momentHeaderBarrier;
      Barrier blazeMomentHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.blaze_momentHeaderGradient;
      View blazeMomentHeaderGradient = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentHeaderGradient == null) {
        break missingId;
      }

      id = R.id.blaze_momentHolderSafeAreaBottom;
      Guideline blazeMomentHolderSafeAreaBottom = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentHolderSafeAreaBottom == null) {
        break missingId;
      }

      id = R.id.blaze_momentHolderSafeAreaTop;
      Guideline blazeMomentHolderSafeAreaTop = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentHolderSafeAreaTop == null) {
        break missingId;
      }

      id = R.id.blaze_momentsBodyTextView;
      // The generic lookup result is cast on assignment to the custom view type, so a view with
      // this id but of another class fails with ClassCastException, not a break.
      BlazeExpandableAndScrollableTextView blazeMomentsBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsBodyTextView == null) {
        break missingId;
      }

      id = R.id.blaze_momentsBodyTextViewShadingContainer;
      BlazeShadingEdgeLayout blazeMomentsBodyTextViewShadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsBodyTextViewShadingContainer == null) {
        break missingId;
      }

      id = R.id.blaze_momentsChip;
      BlazeTextView blazeMomentsChip = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsChip == null) {
        break missingId;
      }

      id = R.id.blaze_momentsClosedCaptionsButton;
      ImageView blazeMomentsClosedCaptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsClosedCaptionsButton == null) {
        break missingId;
      }

      id = R.id.blaze_momentsCta;
      BlazeTextWithIconButton blazeMomentsCta = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsCta == null) {
        break missingId;
      }

      id = R.id.blaze_momentsHeadingTextView;
      BlazeTextView blazeMomentsHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsHeadingTextView == null) {
        break missingId;
      }

      id = R.id.blaze_momentsIconsContainer;
      LinearLayout blazeMomentsIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsIconsContainer == null) {
        break missingId;
      }

      id = R.id.blaze_momentsLikeButton;
      ImageView blazeMomentsLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsLikeButton == null) {
        break missingId;
      }

      id = R.id.blaze_momentsLikesCount;
      BlazeTextView blazeMomentsLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsLikesCount == null) {
        break missingId;
      }

      id = R.id.blaze_momentsPlayPause;
      ImageView blazeMomentsPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsPlayPause == null) {
        break missingId;
      }

      id = R.id.blaze_momentsProgressbar;
      ProgressBar blazeMomentsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsProgressbar == null) {
        break missingId;
      }

      id = R.id.blaze_momentsSeekBar;
      BlazeDefaultTimeBar blazeMomentsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsSeekBar == null) {
        break missingId;
      }

      id = R.id.blaze_momentsShareButton;
      ImageView blazeMomentsShareButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeMomentsShareButton == null) {
        break missingId;
      }

      id = R.id.blaze_player_container;
      FrameLayout blazePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazePlayerContainer == null) {
        break missingId;
      }

      id = R.id.blaze_preview_image;
      ImageView blazePreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (blazePreviewImage == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView is cast again to fill the
      // root field, giving the same object as blazeContentLayout.
      return new MomentsLayoutBinding((ConstraintLayout) rootView, blazeCaptionsContainer,
          blazeContentLayout, blazeInteractionContainer, blazeInteractionHorizontalGuideline,
          blazeInteractionVerticalGuideline, blazeMomentFooterBarrier, blazeMomentFooterGradient,
          blazeMomentHeaderGradient, blazeMomentHolderSafeAreaBottom, blazeMomentHolderSafeAreaTop,
          blazeMomentsBodyTextView, blazeMomentsBodyTextViewShadingContainer, blazeMomentsChip,
          blazeMomentsClosedCaptionsButton, blazeMomentsCta, blazeMomentsHeadingTextView,
          blazeMomentsIconsContainer, blazeMomentsLikeButton, blazeMomentsLikesCount,
          blazeMomentsPlayPause, blazeMomentsProgressbar, blazeMomentsSeekBar, blazeMomentsShareButton,
          blazePlayerContainer, blazePreviewImage);
    }
    // Reached only through a break, so id is the last one assigned. For example, if every view up
    // to the chip exists but blaze_momentsChip does not, id equals R.id.blaze_momentsChip, and
    // getResourceName returns its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never see a partial binding and must pass a
    // tree from the matching layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
