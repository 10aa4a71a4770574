/*
 * Binds a one-argument function to a fixed RecyclerView view holder, so the call can be passed
 * anywhere a Runnable is accepted.
 */
package com.ixsafen.blazesdk.features.moments.players.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/** Runnable that calls the given block with the stored ViewHolder. */
public final class ViewHolderRunnable implements Runnable {
    public final Function1 action;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void run() {
        // The function's result is discarded.
        this.action.invoke(this.holder);
    }

    public ViewHolderRunnable(final Function1 action, final RecyclerView.ViewHolder holder) {
        this.action = action;
        this.holder = holder;
    }
}
