/*
 * Minimal player contract: playing state, an int position, seeking and muting.
 */
package com.ixsafen.blazesdk.players.models;

public interface PlayerStatus {
    boolean isPlaying();

    int getPosition();

    void seekTo(int position);

    void setMuted(boolean isMuted);
}
