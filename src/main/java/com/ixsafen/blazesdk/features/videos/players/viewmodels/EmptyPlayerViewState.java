/*
 * Provides one shared CtaEvent instance, built with a null argument to its superclass.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels;

public final class EmptyPlayerViewState extends VideosPlayerViewModel.CtaEvent {
    public static final EmptyPlayerViewState INSTANCE = new EmptyPlayerViewState();

    public EmptyPlayerViewState() {
        super(null);
    }
}
