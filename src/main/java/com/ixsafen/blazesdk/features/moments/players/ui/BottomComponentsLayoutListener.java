/*
 * Re-anchors the moments bottom components once, after the content layout has measured its
 * children. On its first layout change it unregisters itself and clones the content layout's
 * constraints. It then either pins the icons and body text to the player container's bottom, when
 * the CTA already sits far enough below the player, or falls back to the view holder's shared CTA
 * positioning. Finally it sets CTA visibility and writes the constraints back.
 */
package com.ixsafen.blazesdk.features.moments.players.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.ixsafen.blazesdk.databinding.MomentsLayoutBinding;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle;

public final class BottomComponentsLayoutListener implements View.OnLayoutChangeListener {

    public final MomentsLayoutBinding binding;
    public final int offset;
    public final int margin;
    public final MomentsPlayerViewHolder layoutHelper;
    public final BlazeMomentsPlayerStyle style;
    public final boolean fullWidth;

    public BottomComponentsLayoutListener(
            final MomentsLayoutBinding binding,
            final int offset,
            final int margin,
            final MomentsPlayerViewHolder layoutHelper,
            final BlazeMomentsPlayerStyle style,
            final boolean fullWidth) {
        this.binding = binding;
        this.offset = offset;
        this.margin = margin;
        this.layoutHelper = layoutHelper;
        this.style = style;
        this.fullWidth = fullWidth;
    }

    @Override
    public final void onLayoutChange(View view, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        // Unregistering first keeps this to one run, because applyTo below can request a new
        // layout that would otherwise call this listener again.
        view.removeOnLayoutChangeListener(this);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.blazeContentLayout);
        // Example: with player bottom 1600 and offset 40, a CTA top of 1650 passes because 1650 >=
        // 1640, while a CTA top of 1620 takes the else branch.
        if (binding.blazeMomentsCta.getTop() >= binding.blazePlayerContainer.getBottom() + offset) {
            constraintSet.connect(binding.blazeMomentsIconsContainer.getId(), ConstraintSet.BOTTOM, binding.blazePlayerContainer.getId(), ConstraintSet.BOTTOM, margin);
            constraintSet.connect(binding.blazeMomentsBodyTextViewShadingContainer.getId(), ConstraintSet.BOTTOM, binding.blazePlayerContainer.getId(), ConstraintSet.BOTTOM, margin);
            int playerContainerId = binding.blazePlayerContainer.getId();
            int defaultIndex = MomentsPlayerViewHolder.DEFAULT_INDEX;
            layoutHelper.applyCtaHorizontalConstraints(constraintSet, style, playerContainerId, 7);
        } else {
            MomentsPlayerViewHolder.applyCtaPositionConstraints(layoutHelper, constraintSet, style, fullWidth);
        }
        layoutHelper.setCtaVisibility(constraintSet, fullWidth);
        constraintSet.applyTo(binding.blazeContentLayout);
    }
}
