/*
 * Works out caption availability and a caption URL from an implementer's tracks. Captions are
 * available only when there is at least one track and a URL can be picked, and the captions
 * setting then decides on or off. Only the first track's files are searched, with a WebVTT file
 * preferred over an SRT one.
 */
package com.ixsafen.blazesdk.players.models;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionFile;
import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionTrack;
import com.ixsafen.blazesdk.utils.Settings;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CaptionsProvider {

    @Nullable
    List<CaptionTrack> getCaptionTracks();

    @NotNull
    default Availability getAvailability() {
        Collection<CaptionTrack> captionTracks = this.getCaptionTracks();
        // Example: tracks exist but the first track has only a .ttml file, so getCaptionUrl
        // returns null and the result is UNAVAILABLE.
        boolean available = !(captionTracks == null || captionTracks.isEmpty()) && this.getCaptionUrl() != null;

        if (available) {
            Boolean captionsEnabled = Settings.captionsEnabled.getValue();
            // A null setting value counts as off, which gives AVAILABLE_OFF.
            boolean isEnabled = captionsEnabled != null && captionsEnabled;
            return isEnabled
                    ? Availability.AVAILABLE_ON
                    : Availability.AVAILABLE_OFF;
        }
        return Availability.UNAVAILABLE;
    }

    /**
     * Recomputes everything on each call, including the URL search and the settings read.
     */
    default boolean isAvailableOn() {
        return this.getAvailability() == Availability.AVAILABLE_ON;
    }

    /**
     * True for both AVAILABLE_ON and AVAILABLE_OFF.
     */
    default boolean isAvailable() {
        return this.getAvailability() != Availability.UNAVAILABLE;
    }

    @Nullable
    default String getCaptionUrl() {
        List<CaptionTrack> list = this.getCaptionTracks();
        CaptionTrack captionTrack = list != null ? CollectionsKt.firstOrNull(list) : null;
        Iterable<CaptionFile> files = captionTrack != null ? captionTrack.files : null;

        if (files == null) return null;

        CaptionFile vtt = null;
        Iterator<CaptionFile> vttIterator = files.iterator();
        while (vttIterator.hasNext()) {
            CaptionFile f = vttIterator.next();
            // The match ignores case, so "subs.VTT" counts as WebVTT.
            if (StringsKt.endsWith(f.url, ".vtt", true)) {
                vtt = f;
                break;
            }
        }

        if (vtt != null) {
            String url = vtt.url;
            if (url != null) {
                return url;
            }
        }

        // A second pass over the same files, reached only when no .vtt file was found.
        CaptionFile srt = null;
        Iterator<CaptionFile> srtIterator = files.iterator();
        while (srtIterator.hasNext()) {
            CaptionFile f = srtIterator.next();
            if (StringsKt.endsWith(f.url, ".srt", true)) {
                srt = f;
                break;
            }
        }

        // Null when the first track has neither a .vtt nor an .srt file.
        return (srt != null) ? srt.url : null;
    }
}
