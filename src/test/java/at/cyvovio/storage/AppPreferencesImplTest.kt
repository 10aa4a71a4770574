/*
 * Checks that AppPreferencesImpl derives the ID token's expiry from the JWT's exp claim, using
 * tokens signed by a backend stub that this test starts itself and stops in finally. The DataStore
 * comes from the production StorageModule.
 */
package at.cyvovio.storage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.application.injection.StorageModule
import at.cyvovio.business.model.data.Token
import kotlinx.coroutines.runBlocking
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
    fun idTokenExpiryComesFromTheJwtExpClaim() = runBlocking {
        val backend = Backend.start()
        try {
            val preferences = AppPreferencesImpl(dataStore, context)
            // With no token stored yet the answer is null rather than false.
            assertNull(preferences.getIdTokenExpired())
            // Expires 600 seconds from now.
            preferences.setToken(Token("refresh", backend.issueToken("1", seconds = 600)))
            assertFalse(preferences.getIdTokenExpired()!!)
            // An exp one second in the past counts as expired without the test having to wait.
            preferences.setToken(Token("refresh", backend.issueToken("1", seconds = -1)))
            assertTrue(preferences.getIdTokenExpired()!!)
        } finally {
            // Stopped in finally, so a failed assertion still shuts the server down.
            backend.stop()
        }
    }
}
