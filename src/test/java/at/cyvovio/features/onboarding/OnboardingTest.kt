package at.cyvovio.features.onboarding

import android.app.Activity
import android.app.Application
import androidx.activity.result.ActivityResult
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.application.auth.AuthManagerImpl
import at.cyvovio.business.model.data.TagResponse
import at.cyvovio.business.usecases.GetRandomTagsUseCase
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.features.onboarding.favorites.OnboardingFavoritesViewModel
import at.cyvovio.features.onboarding.login.OnboardingLoginViewModel
import at.cyvovio.features.onboarding.newsletter.OnboardingNewsletterViewModel
import at.cyvovio.features.onboarding.start.OnboardingStartViewModel
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.RecordedAnalytics
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.routeState
import at.cyvovio.testing.signInThroughBrowser
import at.cyvovio.testing.withTestBrowser
import at.cyvovio.ui.manager.popup.core.PopupManagerImpl
import at.cyvovio.ui.navigation.AuthRoutes
import com.cleverpush.CleverPush
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule val server = BackendRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val graph by lazy { DataGraph(app, server.backend) }
    private val popups by lazy { PopupManagerImpl(CoroutineScope(Dispatchers.Main)) { emptyMap() } }
    private val analytics = RecordedAnalytics()
    private val manager by lazy { AuthManagerImpl(app, graph.preferences, graph.connectivity).withTestBrowser() }
    private val login by lazy { LoginUseCase(graph.preferences, graph.connectivity, manager, graph.user) }
    private val randomTags by lazy { GetRandomTagsUseCase(graph.tags, CoroutineScope(Dispatchers.IO), app) }

    @Test
    fun startPreloadsTagsThenGetStartedOpensTheTeaserAndLoginFinishesOnboarding() {
        val start = OnboardingStartViewModel(popups, randomTags, login, manager, graph.preferences, analytics)
        start.onEvent(OnboardingStartViewModel.UiEvent.OnNextClicked)
        awaitUntil { start.uiState.value.navigateNext }
        val teaser = OnboardingFavoritesViewModel(popups, randomTags)
        awaitUntil { teaser.uiState.value.tags.isNotEmpty() }

        start.onEvent(OnboardingStartViewModel.UiEvent.InitiateOAuthLogin)
        awaitUntil { start.uiState.value.oAuth2Intent != null }
        val result = signInThroughBrowser(app, start.uiState.value.oAuth2Intent!!, "sportfan")
        start.onEvent(OnboardingStartViewModel.UiEvent.OAuthResultReceived(ActivityResult(Activity.RESULT_OK, result)))
        awaitUntil { graph.preferences.completedOnboarding }
        assertEquals("1", server.backend.verifyToken(graph.preferences.getToken()!!.idToken))
    }

    @Test
    fun signUpUploadsTheChosenFavourites() {
        val chosen = graph.tags.let { kotlinx.coroutines.runBlocking { it.getChildTags("10") } }.take(2)
        val model = OnboardingLoginViewModel(
            popups, login, manager, randomTags, graph.favorites, analytics,
            routeState(AuthRoutes.OnboardingLogin::class, "favorites", TagResponse(chosen)),
        )
        model.onEvent(OnboardingLoginViewModel.UiEvent.InitiateOAuthLogin)
        awaitUntil { model.uiState.value.oAuth2Intent != null }
        val result = signInThroughBrowser(app, model.uiState.value.oAuth2Intent!!, "kommentator")
        model.onEvent(OnboardingLoginViewModel.UiEvent.OAuthResultReceived(ActivityResult(Activity.RESULT_OK, result)))

        awaitUntil { model.uiState.value.navigateNext }
        assertEquals(chosen.map { it.id }.toSet(), server.backend.rows("postings/favourites").filter { it["userId"].asInt == 3 }.map { it["tagId"].asString }.toSet())
    }

    @Test
    fun newsletterTopicsAreSubscribedAndNextFinishesOnboarding() {
        val model = OnboardingNewsletterViewModel(
            graph.user, popups, graph.preferences, manager, login, app, routeState(AuthRoutes.OnboardingNewsletter::class, "showSignUp", false), analytics,
        )
        awaitUntil { model.uiState.value.availableTopics.isNotEmpty() }
        assertFalse(model.uiState.value.showSignUp)
        model.onEvent(OnboardingNewsletterViewModel.UiEvent.ToggleTopic("news"))
        awaitUntil { CleverPush.getInstance(app).isSubscribed }
        assertEquals(setOf("news"), CleverPush.getInstance(app).subscriptionTopics)

        model.onEvent(OnboardingNewsletterViewModel.UiEvent.OnNextClicked)
        awaitUntil { graph.preferences.completedOnboarding }
        assertTrue(analytics.events.any { it.category.name == "ONBOARDING_COMPLETED" })
    }
}
