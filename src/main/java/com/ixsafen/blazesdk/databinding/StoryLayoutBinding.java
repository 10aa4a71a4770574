/*
 * Binds an already inflated story layout in the same way as MomentsLayoutBinding. bind looks up
 * each required child by id in a fixed order, stops at the first one missing and throws with its
 * resource name, and otherwise passes the found views to a constructor that only stores them.
 * Several views, such as the overlay cover, header barrier and thumbnail, must exist but are not
 * kept. The root is taken by cast and has no field besides rootView.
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
import com.ixsafen.blazesdk.custom_views.BlazeTextView;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;
import com.ixsafen.blazesdk.features.stories.players.ui.progressbar.StoryProgressBar;

public final class StoryLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The only view here whose id lacks the blaze_ prefix; it is the first one bind checks.
   */
  public final FrameLayout adBannerViewContainer;

  public final ConstraintLayout blazeCaptionsContainer;

  public final ConstraintLayout blazeInteractionContainer;

  public final Guideline blazeInteractionHorizontalGuideline;

  public final Guideline blazeInteractionVerticalGuideline;

  /**
   * The ids behind this field and blazePreviewImage are spelled blaze_playerContainer and
   * blaze_previewImage, unlike the underscored ids MomentsLayoutBinding looks up for the same
   * field names.
   */
  public final FrameLayout blazePlayerContainer;

  public final ImageView blazePreviewImage;

  public final ProgressBar blazeStoriesProgressbar;

  public final ImageView blazeStoryClose;

  public final ImageView blazeStoryClosedCaptionsButton;

  public final BlazeTextWithIconButton blazeStoryCta;

  public final ImageView blazeStoryCtaUpIcon;

  /**
   * A nested ConstraintLayout found by id, distinct from the root.
   */
  public final ConstraintLayout blazeStoryHeader;

  public final View blazeStoryHeaderGradient;

  public final BlazeTextView blazeStoryLiveChip;

  /**
   * Its lookup fails with ClassCastException rather than a break if the view under this id is of
   * another class.
   */
  public final StoryProgressBar blazeStoryMultipleProgress;

  public final ImageView blazeStoryMute;

  /**
   * Plain View, so only generic View operations apply without a cast.
   */
  public final View blazeStoryPrevNextArea;

  public final ImageView blazeStoryShare;

  public final BlazeTextView blazeStoryTitle;

  public final LinearLayout blazeStoryTitleAndChipContainer;

  /**
   * Stores each reference unchecked. bind supplies them in parameter order, and since many
   * parameters share a type such as ImageView, a swapped argument would compile and bind the wrong
   * view.
   */
  public StoryLayoutBinding(ConstraintLayout rootView,
      FrameLayout adBannerViewContainer,
      ConstraintLayout blazeCaptionsContainer,
      ConstraintLayout blazeInteractionContainer,
      Guideline blazeInteractionHorizontalGuideline,
      Guideline blazeInteractionVerticalGuideline,
      FrameLayout blazePlayerContainer, ImageView blazePreviewImage,
      ProgressBar blazeStoriesProgressbar, ImageView blazeStoryClose,
      ImageView blazeStoryClosedCaptionsButton,
      BlazeTextWithIconButton blazeStoryCta, ImageView blazeStoryCtaUpIcon,
      ConstraintLayout blazeStoryHeader, View blazeStoryHeaderGradient,
      BlazeTextView blazeStoryLiveChip,
      StoryProgressBar blazeStoryMultipleProgress, ImageView blazeStoryMute,
      View blazeStoryPrevNextArea, ImageView blazeStoryShare,
      BlazeTextView blazeStoryTitle,
      LinearLayout blazeStoryTitleAndChipContainer) {
    this.rootView = rootView;
    this.adBannerViewContainer = adBannerViewContainer;
    this.blazeCaptionsContainer = blazeCaptionsContainer;
    this.blazeInteractionContainer = blazeInteractionContainer;
    this.blazeInteractionHorizontalGuideline = blazeInteractionHorizontalGuideline;
    this.blazeInteractionVerticalGuideline = blazeInteractionVerticalGuideline;
    this.blazePlayerContainer = blazePlayerContainer;
    this.blazePreviewImage = blazePreviewImage;
    this.blazeStoriesProgressbar = blazeStoriesProgressbar;
    this.blazeStoryClose = blazeStoryClose;
    this.blazeStoryClosedCaptionsButton = blazeStoryClosedCaptionsButton;
    this.blazeStoryCta = blazeStoryCta;
    this.blazeStoryCtaUpIcon = blazeStoryCtaUpIcon;
    this.blazeStoryHeader = blazeStoryHeader;
    this.blazeStoryHeaderGradient = blazeStoryHeaderGradient;
    this.blazeStoryLiveChip = blazeStoryLiveChip;
    this.blazeStoryMultipleProgress = blazeStoryMultipleProgress;
    this.blazeStoryMute = blazeStoryMute;
    this.blazeStoryPrevNextArea = blazeStoryPrevNextArea;
    this.blazeStoryShare = blazeStoryShare;
    this.blazeStoryTitle = blazeStoryTitle;
    this.blazeStoryTitleAndChipContainer = blazeStoryTitleAndChipContainer;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers avoid a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of an already inflated story layout and inflates nothing; it either returns a
   * binding with every field set or throws.
   */
  public static StoryLayoutBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // A failed check breaks out of this labelled block with id left at the id just searched; the
    // return inside is the only normal exit.
    missingId: {
      id = R.id.ad_banner_view_container;
      FrameLayout adBannerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerViewContainer == null) {
        break missingId;
      }

      id = R.id.blaze_captionsContainer;
      ConstraintLayout blazeCaptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeCaptionsContainer == null) {
        break missingId;
      }

      // Checked for presence only; the Space is not passed to the constructor.
      id = R.id.blaze_extraSpaceBelowStoryHeaderBarrier;
      Space blazeExtraSpaceBelowStoryHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (blazeExtraSpaceBelowStoryHeaderBarrier == null) {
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

      // The overlay cover is required but, like the Space above, not kept.
      id = R.id.blaze_OverlayCover;
      View blazeOverlayCover = ViewBindings.findChildViewById(rootView, id);
      if (blazeOverlayCover == null) {
        break missingId;
      }

      id = R.id.blaze_playerContainer;
      FrameLayout blazePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazePlayerContainer == null) {
        break missingId;
      }

      id = R.id.blaze_previewImage;
      ImageView blazePreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (blazePreviewImage == null) {
        break missingId;
      }

      id = R.id.blaze_storiesProgressbar;
      ProgressBar blazeStoriesProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoriesProgressbar == null) {
        break missingId;
      }

      id = R.id.blaze_storyClose;
      ImageView blazeStoryClose = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryClose == null) {
        break missingId;
      }

      id = R.id.blaze_storyClosedCaptionsButton;
      ImageView blazeStoryClosedCaptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryClosedCaptionsButton == null) {
        break missingId;
      }

      id = R.id.blaze_storyCta;
      BlazeTextWithIconButton blazeStoryCta = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryCta == null) {
        break missingId;
      }

      id = R.id.blaze_storyCtaUpIcon;
      ImageView blazeStoryCtaUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryCtaUpIcon == null) {
        break missingId;
      }

      id = R.id.blaze_storyHeader;
      ConstraintLayout blazeStoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryHeader == null) {
        break missingId;
      }

      // This barrier is not stored in the binding; only the header gradient checked next is.
      id = R.id.blaze_storyHeaderBarrier;
      Barrier blazeStoryHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.blaze_storyHeaderGradient;
      View blazeStoryHeaderGradient = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryHeaderGradient == null) {
        break missingId;
      }

      // The root is cast only after the seventeen lookups above have succeeded, so a root of the
      // wrong type passes those checks and then throws ClassCastException here, not the
      // missing-view error.
      ConstraintLayout blazeStoryLayout = (ConstraintLayout) rootView;

      id = R.id.blaze_storyLiveChip;
      BlazeTextView blazeStoryLiveChip = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryLiveChip == null) {
        break missingId;
      }

      id = R.id.blaze_storyMultipleProgress;
      StoryProgressBar blazeStoryMultipleProgress = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryMultipleProgress == null) {
        break missingId;
      }

      id = R.id.blaze_storyMute;
      ImageView blazeStoryMute = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryMute == null) {
        break missingId;
      }

      id = R.id.blaze_storyPrevNextArea;
      View blazeStoryPrevNextArea = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryPrevNextArea == null) {
        break missingId;
      }

      id = R.id.blaze_storyShare;
      ImageView blazeStoryShare = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryShare == null) {
        break missingId;
      }

      // The thumbnail is required but not stored.
      id = R.id.blaze_storyThumbnail;
      ImageView blazeStoryThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryThumbnail == null) {
        break missingId;
      }

      id = R.id.blaze_storyTitle;
      BlazeTextView blazeStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryTitle == null) {
        break missingId;
      }

      id = R.id.blaze_storyTitleAndChipContainer;
      LinearLayout blazeStoryTitleAndChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeStoryTitleAndChipContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; blazeStoryLayout, the cast root, becomes the
      // binding's rootView.
      return new StoryLayoutBinding(blazeStoryLayout, adBannerViewContainer,
          blazeCaptionsContainer, blazeInteractionContainer, blazeInteractionHorizontalGuideline,
          blazeInteractionVerticalGuideline, blazePlayerContainer, blazePreviewImage,
          blazeStoriesProgressbar, blazeStoryClose, blazeStoryClosedCaptionsButton, blazeStoryCta,
          blazeStoryCtaUpIcon, blazeStoryHeader, blazeStoryHeaderGradient, blazeStoryLiveChip,
          blazeStoryMultipleProgress, blazeStoryMute, blazeStoryPrevNextArea, blazeStoryShare,
          blazeStoryTitle, blazeStoryTitleAndChipContainer);
    }
    // Only reached through a break, so id names the first missing view. For example, a tree
    // lacking only blaze_storyMute fails right after blaze_storyMultipleProgress is found, and
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
