/*
 * Runnable that pairs a one-argument callback with a view holder, so the call can be scheduled and
 * later run with that holder as its argument.
 */
package com.ixsafen.blazesdk.features.stories.players.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class ViewHolderAction implements Runnable {
    public final Function1 action;
    public final RecyclerView.ViewHolder viewHolder;

    public ViewHolderAction(Function1 action, RecyclerView.ViewHolder viewHolder) {
        this.action = action;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        // The callback's return value is discarded.
        this.action.invoke(this.viewHolder);
    }
}
