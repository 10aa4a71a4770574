/*
 * Playback state while loading; instance is a shared ready-made object.
 */
package com.ixsafen.blazesdk.players.models;

public final class LoadingState extends PlaybackStates.PlaybackState {

    public static final LoadingState instance = new LoadingState();

    public LoadingState() {
        super(null);
    }
}
