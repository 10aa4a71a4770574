/*
 * setCaptionsUrl downloads and parses a caption file on IO inside the view's own main-thread
 * scope, then swaps in the new cue list. updateTime then shows the text of the cue that covers the
 * given second. clear blanks and hides the view but keeps the cues; after destroy the scope is
 * cancelled and nothing can load again.
 */
package com.ixsafen.blazesdk.closed_captions

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.ixsafen.blazesdk.utils.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Shows the caption of the current playback time, read from a WebVTT or SRT file; the players
 * move it on with [updateTime].
 */
internal class ClosedCaptionsView(context: Context) : AppCompatTextView(context) {

    /** Whether the captions are switched on (one setting for all players). */
    val captionsEnabled: Boolean get() = Settings.captionsEnabled.value ?: false

    /** Set once the view has faded in for the current item. */
    var captionsShown = false

    var isInitialized = false
        private set

    /**
     * SupervisorJob keeps one failed load from cancelling the scope; only destroy cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var loadJob: Job? = null
    private var cues: List<Cue> = emptyList()

    private class Cue(val startSeconds: Double, val endSeconds: Double, val text: String)

    fun setup() {
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        setTextColor(Color.WHITE)
        setShadowLayer(4f, 0f, 0f, Color.BLACK)
        textSize = 16f
        isVisible = false
    }

    fun loadAndInitialize(onInitialized: () -> Unit) {
        isInitialized = true
        onInitialized()
    }

    fun setCaptionsUrl(url: String) {
        // Cancelling the previous load stops an older, slower file from overwriting a newer one.
        // The old cues stay in use until the new file has been parsed.
        loadJob?.cancel()
        loadJob = scope.launch {
            // Any failure in download or parsing leaves an empty list, so no caption shows.
            cues = runCatching {
                withContext(Dispatchers.IO) { parse(URL(url).readText()) }
            }.getOrDefault(emptyList())
        }
    }

    fun updateTime(seconds: Double) {
        // The first cue whose half-open range holds the time wins. For example, with cues 1.0–2.5
        // and 2.5–4.0, a time of 2.5 s shows the second. No match sets empty text.
        text = cues.firstOrNull { seconds >= it.startSeconds && seconds < it.endSeconds }?.text.orEmpty()
    }

    fun clear() {
        text = ""
        captionsShown = false
        isVisible = false
    }

    fun destroy() {
        scope.cancel()
        cues = emptyList()
    }

    private companion object {
        /**
         * Accepts optional hours and either a comma or a dot before the milliseconds, as in
         * 00:01:02,500 --> 00:01:04.000.
         */
        val TIMING = Regex("""((?:\d+:)?\d{1,2}:\d{2}[.,]\d{3})\s*-->\s*((?:\d+:)?\d{1,2}:\d{2}[.,]\d{3})""")

        /** Reads the cues of a WebVTT or SRT text: a timing line, then the caption lines up to a blank line. */
        fun parse(source: String): List<Cue> {
            val cues = mutableListOf<Cue>()
            val lines = source.replace("\r", "").lines()
            var i = 0
            while (i < lines.size) {
                val timing = TIMING.find(lines[i])
                i++
                if (timing == null) continue
                val text = StringBuilder()
                while (i < lines.size && lines[i].isNotBlank()) {
                    if (text.isNotEmpty()) text.append('\n')
                    text.append(lines[i].replace(Regex("<[^>]*>"), ""))
                    i++
                }
                cues += Cue(seconds(timing.groupValues[1]), seconds(timing.groupValues[2]), text.toString())
            }
            return cues
        }

        /**
         * Each colon part multiplies the running total by 60 before adding: 01:02:03.5 gives
         * (1*60+2)*60+3.5 = 3723.5 s, and 02:03,5 gives 123.5 s.
         */
        fun seconds(time: String): Double =
            time.replace(',', '.').split(':').fold(0.0) { total, part -> total * 60 + part.toDouble() }
    }
}
