package at.cyvovio.storage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.application.injection.StorageModule
import at.cyvovio.business.model.data.Token
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class AppPreferencesImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dataStore = StorageModule().provideDataStore(context)

    @Test
    fun settingsRoundTripThroughDataStoreAndClearKeepsOnboardingAndCleverPush() = runBlocking {
        val writer = AppPreferencesImpl(dataStore, context)
        writer.setToken(Token(refreshToken = "refresh", idToken = "id"))
        writer.setEmail("fan@example.org")
        writer.setDeviceId("device-1")
        writer.setUserId("1")
        writer.setReportedPushToken("push-1")
        writer.setCompletedOnboarding(true)
        writer.setShowAppStartPopup(true)
        writer.setCleverPushSubscriptionId("cp-1")
        writer.setLastDailyActiveTimestamp(1.5e12)

        val reader = AppPreferencesImpl(dataStore, context)
        assertEquals(Token("refresh", "id"), reader.getToken())
        assertEquals("fan@example.org", reader.getEmail())
        assertEquals("device-1", reader.getDeviceId())
        assertEquals("1", reader.getUserId())
        assertEquals("push-1", reader.getReportedPushToken())
        assertTrue(reader.completedOnboarding)
        assertTrue(reader.showAppStartPopup)
        assertEquals("cp-1", reader.getCleverPushSubscriptionId())
        assertEquals(1.5e12, reader.getLastDailyActiveTimestamp(), 0.0)

        reader.clear()
        assertNull(reader.getToken())
        assertNull(reader.getEmail())
        assertNull(reader.getDeviceId())
        assertNull(reader.getUserId())
        assertTrue(reader.completedOnboarding)
        assertEquals("cp-1", reader.getCleverPushSubscriptionId())
    }

    @Test
    fun idTokenExpiryComesFromTheJwtExpClaim() = runBlocking {
        val backend = Backend.start()
        try {
            val preferences = AppPreferencesImpl(dataStore, context)
            assertNull(preferences.getIdTokenExpired())
            preferences.setToken(Token("refresh", backend.issueToken("1", seconds = 600)))
            assertFalse(preferences.getIdTokenExpired()!!)
            preferences.setToken(Token("refresh", backend.issueToken("1", seconds = -1)))
            assertTrue(preferences.getIdTokenExpired()!!)
        } finally {
            backend.stop()
        }
    }
}
