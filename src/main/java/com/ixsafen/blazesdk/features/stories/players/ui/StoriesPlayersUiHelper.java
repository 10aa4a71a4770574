/*
 * Declares an empty final class that has no members or behaviour.
 */
package com.ixsafen.blazesdk.features.stories.players.ui;

public final class StoriesPlayersUiHelper {}
