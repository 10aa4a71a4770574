/*
 * Builds the app's two analytics singletons: a Piwik Tracker set up from the user's tracking
 * consent and stored user id, and an IOMB measurement session. Hilt installs both in the singleton
 * component, so each is created once, lazily, the first time something injects Tracker or
 * Measurement.
 */
package at.cyvovio.application.injection

import android.content.Context

import at.cyvovio.business.util.TrackingHandler
import at.cyvovio.storage.AppPreferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext

import dagger.hilt.components.SingletonComponent
import de.daltalix.lib.iomb.IOMB
import de.daltalix.lib.iomb.measurements.Measurement
import de.daltalix.lib.iomb.measurements.iombat.IOMBATSetup

import javax.inject.Singleton

import pro.piwik.sdk.Piwik
import pro.piwik.sdk.Tracker
import pro.piwik.sdk.TrackerConfig

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {

    @Singleton
    @Provides
    fun provideTracker(
        @ApplicationContext context: Context,
        appPreferences: AppPreferences,
        trackingHandler: TrackingHandler,
    ): Tracker {
        val piwik = Piwik.getInstance(context)
        val trackerConfig = TrackerConfig.createDefault(
            "https://tracker.example/",
            "YOUR_SITE_ID"
        )
        return piwik.newTracker(trackerConfig).apply {
            // The consent value is read once, when this singleton is built, and drives both flags:
            // tracking not allowed gives opt-out true and anonymization on, while allowed gives
            // both false.
            val optOut = !trackingHandler.isTrackingAllowed().value
            setOptOut(optOut)
            setAnonymizationState(optOut)
            setUserId(appPreferences.getUserId())
        }
    }

    @Singleton
    @Provides
    fun provideIOMBATSession(): Measurement {
        // The session is created on whichever thread first requests Measurement, since Dagger
        // builds singletons lazily.
        val iombSession = IOMB.createBlocking(
            IOMBATSetup("https://measurement.example", "YOUR_OFFER_ID")
        )
        return iombSession
    }
}
