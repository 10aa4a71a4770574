/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixsafen.blazesdk.features.moments.players.ui;

public final class MomentsUiDefaults {
}
