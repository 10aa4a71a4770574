/*
 * One-shot layout-change listener that reapplies the default CTA constraints to the moments
 * content layout. On its first callback it unregisters itself and clones the content layout's
 * current constraints. The view holder's static helper then positions the CTA for the given style
 * and width mode, CTA visibility is set, and the result is applied back.
 */
package com.ixsafen.blazesdk.features.moments.players.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.ixsafen.blazesdk.databinding.MomentsLayoutBinding;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle;

public final class ConstraintApplyLayoutListener implements View.OnLayoutChangeListener {

    public final MomentsLayoutBinding binding;
    public final MomentsPlayerViewHolder layoutHelper;
    public final BlazeMomentsPlayerStyle style;
    public final boolean fullWidth;

    public ConstraintApplyLayoutListener(
            final MomentsLayoutBinding binding,
            final MomentsPlayerViewHolder layoutHelper,
            final BlazeMomentsPlayerStyle style,
            final boolean fullWidth) {
        this.binding = binding;
        this.layoutHelper = layoutHelper;
        this.style = style;
        this.fullWidth = fullWidth;
    }

    @Override
    public final void onLayoutChange(View view, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        // Removed before any constraint change, since applying constraints can trigger another
        // layout change.
        view.removeOnLayoutChangeListener(this);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.blazeContentLayout);
        MomentsPlayerViewHolder.applyCtaPositionConstraints(layoutHelper, constraintSet, style, fullWidth);
        layoutHelper.setCtaVisibility(constraintSet, fullWidth);
        constraintSet.applyTo(binding.blazeContentLayout);
    }
}
