/*
 * Contract for a component that exposes a Media3 PlayerView, binds an AppPlayer to it and releases
 * it.
 */
package com.ixsafen.blazesdk.players.contracts;

import androidx.media3.ui.PlayerView;

import com.ixsafen.blazesdk.players.AppPlayer;

import org.jetbrains.annotations.NotNull;

public interface  PlayerControl {

    @NotNull
    PlayerView getView();

    void attachPlayer(@NotNull AppPlayer appPlayer);

    void release();
}
