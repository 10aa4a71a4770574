/*
 * Playable-content state for no content; instance is a shared ready-made object.
 */
package com.ixsafen.blazesdk.players.models;

public final class EmptyState extends BlazePlayableItem.PlayableContent {

    public static final EmptyState instance = new EmptyState();

    public EmptyState() {
        super(null);
    }
}
