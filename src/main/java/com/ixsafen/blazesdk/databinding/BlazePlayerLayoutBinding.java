/*
 * Holds typed references to the views of a video player layout whose root is a ConstraintLayout:
 * the player container, preview image, control buttons, seek bar and progress texts. The static
 * bind method walks a hierarchy that is already inflated and resolves each required child by its
 * resource ID in a fixed order. Only when every lookup succeeds does it pass all the references to
 * the constructor; the first absent ID ends the walk with an exception that names it. Callers then
 * reach the views through the final fields, and getRoot returns the same ConstraintLayout that was
 * bound.
 */
package com.ixsafen.blazesdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.blazesdk.R;
import com.ixsafen.blazesdk.custom_views.BlazeDefaultTimeBar;
import com.ixsafen.blazesdk.custom_views.BlazeTextView;
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton;

/**
 * Every field is final and set once, so a binding stays tied to the one view tree it was built
 * from; a newly inflated tree needs a new bind call.
 */
public final class BlazePlayerLayoutBinding implements ViewBinding {
  /**
   * The bound root itself; bind gets it by casting the view it was given, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout blazePlayerContainer;

  @NonNull
  public final ImageView blazePreviewImage;

  @NonNull
  public final ImageView blazeVideoCloseButton;

  /**
   * Typed as plain View, so callers get only View methods on it without casting.
   */
  @NonNull
  public final View blazeVideoShadowOverlay;

  @NonNull
  public final LinearLayout blazeVideosBottomIconsContainer;

  @NonNull
  public final ImageView blazeVideosClosedCaptionsButton;

  /**
   * Found under blaze_videosCta and typed as the SDK's own text-with-icon button, so the layout
   * must declare that exact class there.
   */
  @NonNull
  public final BlazeTextWithIconButton blazeVideosCta;

  @NonNull
  public final ImageView blazeVideosFullScreenButton;

  @NonNull
  public final BlazeTextView blazeVideosHeadingText;

  @NonNull
  public final ImageView blazeVideosLikeButton;

  @NonNull
  public final ImageView blazeVideosPlayPause;

  @NonNull
  public final BlazeTextView blazeVideosProgressText;

  @NonNull
  public final ProgressBar blazeVideosProgressbar;

  @NonNull
  public final BlazeDefaultTimeBar blazeVideosSeekBar;

  @NonNull
  public final BlazeTextView blazeVideosSeekingTextView;

  @NonNull
  public final ImageView blazeVideosSettingsButton;

  @NonNull
  public final ImageView blazeVideosShareButton;

  @NonNull
  public final ImageView blazeVideosSkipNextButton;

  @NonNull
  public final ImageView blazeVideosSkipPrevButton;

  @NonNull
  public final ImageView blazeVideosSoundButton;

  @NonNull
  public final LinearLayout blazeVideosTopIconsContainer;

  public BlazePlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout blazePlayerContainer, @NonNull ImageView blazePreviewImage,
      @NonNull ImageView blazeVideoCloseButton, @NonNull View blazeVideoShadowOverlay,
      @NonNull LinearLayout blazeVideosBottomIconsContainer,
      @NonNull ImageView blazeVideosClosedCaptionsButton,
      @NonNull BlazeTextWithIconButton blazeVideosCta,
      @NonNull ImageView blazeVideosFullScreenButton, @NonNull BlazeTextView blazeVideosHeadingText,
      @NonNull ImageView blazeVideosLikeButton, @NonNull ImageView blazeVideosPlayPause,
      @NonNull BlazeTextView blazeVideosProgressText, @NonNull ProgressBar blazeVideosProgressbar,
      @NonNull BlazeDefaultTimeBar blazeVideosSeekBar,
      @NonNull BlazeTextView blazeVideosSeekingTextView,
      @NonNull ImageView blazeVideosSettingsButton, @NonNull ImageView blazeVideosShareButton,
      @NonNull ImageView blazeVideosSkipNextButton, @NonNull ImageView blazeVideosSkipPrevButton,
      @NonNull ImageView blazeVideosSoundButton,
      @NonNull LinearLayout blazeVideosTopIconsContainer) {
    this.rootView = rootView;
    this.blazePlayerContainer = blazePlayerContainer;
    this.blazePreviewImage = blazePreviewImage;
    this.blazeVideoCloseButton = blazeVideoCloseButton;
    this.blazeVideoShadowOverlay = blazeVideoShadowOverlay;
    this.blazeVideosBottomIconsContainer = blazeVideosBottomIconsContainer;
    this.blazeVideosClosedCaptionsButton = blazeVideosClosedCaptionsButton;
    this.blazeVideosCta = blazeVideosCta;
    this.blazeVideosFullScreenButton = blazeVideosFullScreenButton;
    this.blazeVideosHeadingText = blazeVideosHeadingText;
    this.blazeVideosLikeButton = blazeVideosLikeButton;
    this.blazeVideosPlayPause = blazeVideosPlayPause;
    this.blazeVideosProgressText = blazeVideosProgressText;
    this.blazeVideosProgressbar = blazeVideosProgressbar;
    this.blazeVideosSeekBar = blazeVideosSeekBar;
    this.blazeVideosSeekingTextView = blazeVideosSeekingTextView;
    this.blazeVideosSettingsButton = blazeVideosSettingsButton;
    this.blazeVideosShareButton = blazeVideosShareButton;
    this.blazeVideosSkipNextButton = blazeVideosSkipNextButton;
    this.blazeVideosSkipPrevButton = blazeVideosSkipPrevButton;
    this.blazeVideosSoundButton = blazeVideosSoundButton;
    this.blazeVideosTopIconsContainer = blazeVideosTopIconsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the rootView field, typed as ConstraintLayout, which narrows the
    // View return type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static BlazePlayerLayoutBinding bind(@NonNull View rootView) {
    // Fails with ClassCastException before any lookup if the given view is not a ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Reassigned before each lookup, so after a failed lookup it still holds the missing ID for
    // the error message below the block.
    int id;
    // A break leaves this block, skips the return and falls through to the exception; finishing
    // all lookups returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.blaze_player_container;
      // Searches below the root and yields null when the ID is absent; the result is cast to the
      // declared type, so a view with the right ID but another class fails with ClassCastException
      // rather than null.
      FrameLayout blazePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazePlayerContainer == null) {
        // Once one ID is missing, later IDs are not checked, so the exception reports only the
        // first missing view in this order.
        break missingId;
      }

      id = R.id.blaze_preview_image;
      ImageView blazePreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (blazePreviewImage == null) {
        break missingId;
      }

      id = R.id.blaze_videoCloseButton;
      ImageView blazeVideoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideoCloseButton == null) {
        break missingId;
      }

      id = R.id.blaze_videoShadowOverlay;
      View blazeVideoShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideoShadowOverlay == null) {
        break missingId;
      }

      id = R.id.blaze_videosBottomIconsContainer;
      LinearLayout blazeVideosBottomIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosBottomIconsContainer == null) {
        break missingId;
      }

      // Required to be present, but not kept in the binding
      id = R.id.blaze_videosCenterIconsContainer;
      LinearLayout blazeVideosCenterIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosCenterIconsContainer == null) {
        break missingId;
      }

      id = R.id.blaze_videosClosedCaptionsButton;
      ImageView blazeVideosClosedCaptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosClosedCaptionsButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosCta;
      BlazeTextWithIconButton blazeVideosCta = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosCta == null) {
        break missingId;
      }

      id = R.id.blaze_videosFullScreenButton;
      ImageView blazeVideosFullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosFullScreenButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosHeadingText;
      BlazeTextView blazeVideosHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosHeadingText == null) {
        break missingId;
      }

      id = R.id.blaze_videosLikeButton;
      ImageView blazeVideosLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosLikeButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosPlayPause;
      ImageView blazeVideosPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosPlayPause == null) {
        break missingId;
      }

      id = R.id.blaze_videosProgressText;
      BlazeTextView blazeVideosProgressText = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosProgressText == null) {
        break missingId;
      }

      id = R.id.blaze_videosProgressbar;
      ProgressBar blazeVideosProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosProgressbar == null) {
        break missingId;
      }

      id = R.id.blaze_videosSeekBar;
      BlazeDefaultTimeBar blazeVideosSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSeekBar == null) {
        break missingId;
      }

      id = R.id.blaze_videosSeekingTextView;
      BlazeTextView blazeVideosSeekingTextView = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSeekingTextView == null) {
        break missingId;
      }

      id = R.id.blaze_videosSettingsButton;
      ImageView blazeVideosSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSettingsButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosShareButton;
      ImageView blazeVideosShareButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosShareButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosSkipNextButton;
      ImageView blazeVideosSkipNextButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSkipNextButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosSkipPrevButton;
      ImageView blazeVideosSkipPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSkipPrevButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosSoundButton;
      ImageView blazeVideosSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosSoundButton == null) {
        break missingId;
      }

      id = R.id.blaze_videosTopIconsContainer;
      LinearLayout blazeVideosTopIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blazeVideosTopIconsContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; many share a type such as ImageView or
      // BlazeTextView, so swapping two would compile but wire the wrong views.
      return new BlazePlayerLayoutBinding(root, blazePlayerContainer,
          blazePreviewImage, blazeVideoCloseButton, blazeVideoShadowOverlay,
          blazeVideosBottomIconsContainer, blazeVideosClosedCaptionsButton, blazeVideosCta,
          blazeVideosFullScreenButton, blazeVideosHeadingText, blazeVideosLikeButton,
          blazeVideosPlayPause, blazeVideosProgressText, blazeVideosProgressbar,
          blazeVideosSeekBar, blazeVideosSeekingTextView, blazeVideosSettingsButton,
          blazeVideosShareButton, blazeVideosSkipNextButton, blazeVideosSkipPrevButton,
          blazeVideosSoundButton, blazeVideosTopIconsContainer);
    }
    // For a layout lacking blaze_preview_image, the container lookup succeeds, id then holds
    // R.id.blaze_preview_image, and getResourceName turns it into the full package:id/entry name
    // appended below; an ID unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a null return, so bind never yields a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
