/*
 * Walks through the onboarding of a fresh install under Robolectric, with the full application
 * started by AppRule against the stubbed backend. Each test launches without the onboarded flag
 * and fits a test browser to the app's own AuthManager. It then taps through the screens by their
 * visible texts. A sign-in step is completed by catching the activity-for-result the app starts
 * and answering it with the result the browser helper produces. The assertions check the backend's
 * stored rows, push topics, the stored token, and that the tab bar is reached.
 */
package at.cyvovio.features.onboarding

import android.app.Activity
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import at.cyvovio.application.Laola1Application
import at.cyvovio.application.auth.AuthManagerImpl
import at.cyvovio.testing.AppRule
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.signInThroughBrowser
import at.cyvovio.testing.withTestBrowser
import com.cleverpush.CleverPush
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity

/** The onboarding from a fresh install, screen by screen as a new user goes through it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Laola1Application::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingTest {
    @get:Rule val app = AppRule()

    private fun tap(text: String) {
        // Case is ignored because some labels render upper-case.
        app.compose.onNodeWithText(text, ignoreCase = true).performClick()
        app.settle()
    }

    /** Plays the browser for the sign-in the app's launcher started and hands its result back to the activity. */
    private fun signInThroughBrowser(username: String) {
        var request: ShadowActivity.IntentForResult? = null
        // Composition is settled on every poll so the click has run. The loop ends once
        // Robolectric has recorded an activity started for result.
        awaitUntil { app.compose.waitForIdle(); request = shadowOf(app.activity).nextStartedActivityForResult; request != null }
        // The shared helper answers that intent as the browser would, signed in as the given user,
        // and returns the result data.
        val result = signInThroughBrowser(app.application, request!!.intent, username)
        // The result is delivered against the same intent, so it reaches the launcher that started
        // the request.
        shadowOf(app.activity).receiveResult(request!!.intent, Activity.RESULT_OK, result)
    }

    private fun launchFreshInstall() {
        app.launch(onboarded = false)
        // The app's own AuthManager, given the browser this host lacks.
        val component = app.application.generatedComponent()
        // Reflection reads the generated component's private provider field, so the AuthManager
        // instance the app injects is the one changed. If the field name differs, this throws
        // NoSuchFieldException.
        val provider = component.javaClass.getDeclaredField("provideAuthManagerProvider").apply { isAccessible = true }.get(component)
        ((provider as Provider<*>).get() as AuthManagerImpl).withTestBrowser()
    }

    @Test
    fun aNewUserPicksFavouritesSignsUpChoosesTopicsAndReachesTheTabBar() {
        launchFreshInstall()
        tap("Los geht's")
        tap("Favoriten auswählen")
        tap("Fußball")
        // Two of the leagues the sign-up screen's logo rows suggest, each by the star beside its name.
        listOf("Bundesliga", "Champions League").forEach { name ->
            app.compose.onNode(hasClickAction() and hasAnySibling(hasText(name)), useUnmergedTree = true).performClick()
            app.settle()
        }
        tap("Weiter")
        assertTrue("FAST GESCHAFFT" in app.texts())

        tap("Registrieren und loslegen")
        signInThroughBrowser("kommentator")
        // The two starred leagues must be stored as favourites with tag ids 10 and 11 for the new
        // account, user 3.
        awaitUntil { app.backend.rows("postings/favourites").filter { it["userId"].asInt == 3 }.map { it["tagId"].asString }.toSet() == setOf("10", "11") }
        app.settle()

        // The topic switch is found as the toggleable sibling of its label.
        app.compose.onNode(isToggleable() and hasAnySibling(hasText("Top-News")), useUnmergedTree = true).performClick()
        // Switching on Top-News subscribes the device to the push topic news.
        awaitUntil { "news" in CleverPush.getInstance(app.application).subscriptionTopics }
        tap("Weiter")
        // The selectable Ergebnisse item shows the tab bar was reached.
        app.compose.onNode(hasText("Ergebnisse") and isSelectable()).assertExists()
    }

    @Test
    fun logInOnTheWelcomeScreenFinishesTheOnboarding() {
        launchFreshInstall()
        tap("Anmelden")
        signInThroughBrowser("sportfan")
        // Logging in on the welcome screen marks the onboarding complete without the remaining
        // steps.
        awaitUntil { app.application.appPreferences.completedOnboarding }
        app.settle()
        // The stub backend checks the stored id token and returns its user, 1 for sportfan.
        assertEquals("1", app.backend.verifyToken(app.application.appPreferences.getToken()!!.idToken))
        app.compose.onNode(hasText("Ergebnisse") and isSelectable()).assertExists()
    }
}
