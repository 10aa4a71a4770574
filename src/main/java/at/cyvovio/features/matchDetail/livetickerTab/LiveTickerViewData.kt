/*
 * Pairs a live ticker with its sport and an optional logo URL.
 */
package at.cyvovio.features.matchDetail.livetickerTab

import at.cyvovio.business.model.data.LiveTicker
import at.cyvovio.business.model.data.results.Sport

data class LiveTickerViewData(
    val liveTicker: LiveTicker,
    val logoUrl: String? = null,
    val sport: Sport
) {
    /**
     * Read from the wrapped ticker on each access.
     */
    val id get() = liveTicker.id
}
