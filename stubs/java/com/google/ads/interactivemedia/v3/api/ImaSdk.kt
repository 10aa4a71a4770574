// Stand-in for the IMA ads SDK (com.google.ads.interactivemedia.v3): loads the ad tag URL, reads the first ad of its VAST answer and reports the ad's events on its own clock; no ad network or ad engine behind it.
package com.google.ads.interactivemedia.v3.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.w3c.dom.Element
import java.net.HttpURLConnection
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

/** Settings of the ad requests; the language goes with each request. */
class ImaSdkSettings {
    var language: String = "en"
}

class ImaSdkFactory private constructor() {
    fun createImaSdkSettings() = ImaSdkSettings()
    fun createAdsRequest() = AdsRequest()
    fun createAdsLoader(context: Context, settings: ImaSdkSettings) = AdsLoader(settings)

    companion object {
        private val instance = ImaSdkFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}

class AdsRequest {
    var adTagUrl: String? = null
}

/** An ad of the VAST answer; [duration] in seconds. */
class Ad(val adId: String, val title: String, val duration: Double)

class AdError(override val message: String) : Exception(message)

class AdErrorEvent(val error: AdError) {
    fun interface AdErrorListener {
        fun onAdError(event: AdErrorEvent)
    }
}

class AdEvent(val type: AdEventType, val ad: Ad?) {
    enum class AdEventType { LOADED, STARTED, COMPLETED, ALL_ADS_COMPLETED }

    fun interface AdEventListener {
        fun onAdEvent(event: AdEvent)
    }
}

class AdsManagerLoadedEvent(val adsManager: AdsManager) {
    fun interface AdsLoadedListener {
        fun onAdsManagerLoaded(event: AdsManagerLoadedEvent)
    }
}

/** Requests ads off the main thread and answers its listeners on it. */
class AdsLoader internal constructor(private val settings: ImaSdkSettings) {
    private val main = Handler(Looper.getMainLooper())
    private val errorListeners = mutableListOf<AdErrorEvent.AdErrorListener>()
    private val loadedListeners = mutableListOf<AdsManagerLoadedEvent.AdsLoadedListener>()

    fun addAdErrorListener(listener: AdErrorEvent.AdErrorListener) { errorListeners += listener }
    fun addAdsLoadedListener(listener: AdsManagerLoadedEvent.AdsLoadedListener) { loadedListeners += listener }

    fun requestAds(request: AdsRequest) {
        Thread {
            val ad = runCatching { loadAd(request.adTagUrl ?: throw AdError("The ad request has no ad tag URL")) }
            main.post {
                ad.onSuccess { loaded -> loadedListeners.forEach { it.onAdsManagerLoaded(AdsManagerLoadedEvent(AdsManager(loaded))) } }
                    .onFailure { t -> errorListeners.forEach { it.onAdError(AdErrorEvent(t as? AdError ?: AdError("Ad request failed: $t"))) } }
            }
        }.start()
    }

    private fun loadAd(adTagUrl: String): Ad {
        val connection = URL(adTagUrl).openConnection() as HttpURLConnection
        connection.setRequestProperty("Accept-Language", settings.language)
        try {
            if (connection.responseCode != 200) throw AdError("Ad request failed: HTTP ${connection.responseCode}")
            val vast = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(connection.inputStream)
            val ad = vast.getElementsByTagName("Ad").item(0) as? Element ?: throw AdError("No ads in the VAST answer")
            fun text(tag: String) = ad.getElementsByTagName(tag).item(0)?.textContent?.trim().orEmpty()
            // VAST durations read HH:MM:SS(.mmm)
            val seconds = text("Duration").split(':').fold(0.0) { total, part -> total * 60 + (part.toDoubleOrNull() ?: 0.0) }
            return Ad(ad.getAttribute("id"), text("AdTitle"), seconds)
        } finally {
            connection.disconnect()
        }
    }

    fun release() {
        errorListeners.clear()
        loadedListeners.clear()
    }
}

/** Plays the loaded ad: loaded on [init], started on [start], completed once its duration passed. */
class AdsManager internal constructor(private val ad: Ad) {
    private val main = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<AdEvent.AdEventListener>()

    fun addAdEventListener(listener: AdEvent.AdEventListener) { listeners += listener }

    private fun report(type: AdEvent.AdEventType, ad: Ad? = this.ad) = listeners.toList().forEach { it.onAdEvent(AdEvent(type, ad)) }

    fun init() = report(AdEvent.AdEventType.LOADED)

    fun start() {
        report(AdEvent.AdEventType.STARTED)
        // Here COMPLETED and ALL_ADS_COMPLETED come from a timer set to the ad's duration, with no
        // video played. In the IMA SDK they follow the ad's actual playback.
        main.postDelayed({
            report(AdEvent.AdEventType.COMPLETED)
            report(AdEvent.AdEventType.ALL_ADS_COMPLETED, null)
        }, (ad.duration * 1000).toLong())
    }

    fun destroy() {
        main.removeCallbacksAndMessages(null)
        listeners.clear()
    }
}
