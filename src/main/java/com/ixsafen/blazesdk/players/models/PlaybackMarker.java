/*
 * Empty marker interface; implementing it adds no members or behaviour.
 */
package com.ixsafen.blazesdk.players.models;

public interface PlaybackMarker {}
