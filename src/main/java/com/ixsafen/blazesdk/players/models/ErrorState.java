/*
 * Playback state for an error; instance is a shared ready-made object.
 */
package com.ixsafen.blazesdk.players.models;

public final class ErrorState extends PlaybackStates.PlaybackState {

    public static final ErrorState instance = new ErrorState();

    public ErrorState() {
        super(null);
    }
}
