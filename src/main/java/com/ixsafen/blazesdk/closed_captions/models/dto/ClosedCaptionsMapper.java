/*
 * Converts caption DTOs into UI caption tracks. It skips null DTOs, DTOs without a file list,
 * files without a URL, and tracks left with no files.
 */
package com.ixsafen.blazesdk.closed_captions.models.dto;

import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionFile;
import com.ixsafen.blazesdk.closed_captions.models.ui.CaptionTrack;

import java.util.ArrayList;
import java.util.List;

public abstract class ClosedCaptionsMapper {
    // Returns null when no track with at least one usable file remains.
    public static final ArrayList toCaptionTracks(List<ClosedCaptionsDto> closedCaptionsDto) {
        ArrayList<CaptionTrack> captionTracks = new ArrayList<>();

        // The input list itself must be non-null; only its elements may be null.
        for (ClosedCaptionsDto dto : closedCaptionsDto) {
            CaptionTrack captionTrack = null;
            if (dto != null) {
                Iterable files = dto.getFiles();

                if (files != null) {
                    ArrayList<CaptionFile> captionFiles = new ArrayList<>();

                    for (ClosedCaptionsFileDto fileDto : (Iterable<ClosedCaptionsFileDto>) files) {
                        CaptionFile captionFile;

                        // A file is kept only when it has a URL. Its size is passed through
                        // unchecked.
                        if (fileDto != null && fileDto.getUrl() != null)
                            captionFile = new CaptionFile(fileDto.getUrl(), fileDto.getFileSize());
                        else
                            captionFile = null;

                        if (captionFile != null) {
                            captionFiles.add(captionFile);
                        }
                    }

                    // A track whose files all lacked URLs is dropped entirely instead of being
                    // kept with an empty list.
                    if (captionFiles.isEmpty()) {
                        captionFiles = null;
                    }

                    if (captionFiles != null) {
                        captionTrack = new CaptionTrack(captionFiles, dto.getLanguage());
                    }
                }
            }
            if (captionTrack != null) {
                captionTracks.add(captionTrack);
            }
        }

        // Given two DTOs, one with a file that has a URL and one whose only file has no URL, the
        // result holds one track. If both are dropped, the result is null.
        return captionTracks.isEmpty() ? null : captionTracks;
    }
}
