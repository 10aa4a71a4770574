/*
 * UI form of captions: every file URL is required here, while the size stays optional.
 */
package com.ixsafen.blazesdk.closed_captions.models.ui

/** Captions of one language, as one or more files (.vtt or .srt). */
data class CaptionTrack(@JvmField val files: List<CaptionFile>, val language: String?)

data class CaptionFile(@JvmField val url: String, val fileSize: Float?)
