/*
 * Checks the profile area's view models against the stubbed backend, with user 1 signed in when
 * the DataGraph is first built. Popups are captured: the popup manager's observer appends each
 * shown popup to a list. Tests then inspect the last one and invoke its stored callbacks by
 * reflection, as its buttons would. The tests cover the overview and its contests with comments,
 * account deletion ending in logout, favourite sorting, newsletter and push topic subscriptions,
 * and the notification permission flow.
 */
package at.cyvovio.features.profile

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.application.auth.AuthManagerImpl
import at.cyvovio.application.repositories.AuthRepositoryImpl
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.business.usecases.LogoutUseCase
import at.cyvovio.features.profile.favorites.ProfileFavoritesViewModel
import at.cyvovio.features.profile.newsletter.ProfileNewsletterViewModel
import at.cyvovio.features.profile.push.PushSettingsViewModel
import at.cyvovio.features.profile.push.tag.TagPushSettingsViewModel
import at.cyvovio.features.profile.settings.ProfileSettingsViewModel
import at.cyvovio.features.profile.winzone.detail.WinzoneDetailViewModel
import at.cyvovio.features.profile.winzone.list.WinzoneListViewModel
import at.cyvovio.testing.DataGraph
import at.cyvovio.testing.RecordedAnalytics
import at.cyvovio.testing.awaitOffMain
import at.cyvovio.testing.awaitUntil
import at.cyvovio.testing.routeState
import at.cyvovio.testing.withTestBrowser
import at.cyvovio.ui.components.comments.CommentSectionViewModel
import at.cyvovio.ui.manager.popup.core.AppPopup
import at.cyvovio.ui.manager.popup.core.PopupManagerImpl
import at.cyvovio.ui.manager.popup.view.account.LogoutPopup
import at.cyvovio.ui.manager.popup.view.account.delete.DeleteAccountPopup
import at.cyvovio.ui.manager.popup.view.account.delete.DeleteAccountViewModel
import at.cyvovio.ui.navigation.ScreenRoutes
import com.cleverpush.CleverPush
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule val server = BackendRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * lazy so the graph, and the sign-in it performs, happen after BackendRule has started the
     * server.
     */
    private val graph by lazy { DataGraph(app, server.backend).apply { signIn(1) } }
    private val shown = mutableListOf<AppPopup>()
    /**
     * Null emissions are skipped and every non-null popup is appended, so shown is a history and
     * its last entry the latest popup.
     */
    private val popups by lazy { PopupManagerImpl(CoroutineScope(Dispatchers.Main)) { emptyMap() }.apply { attachObserver { it?.let(shown::add) } } }
    /**
     * The real AuthManager, fitted with a test browser for the flows that would open one.
     */
    private val manager by lazy { AuthManagerImpl(app, graph.preferences, graph.connectivity).withTestBrowser() }

    @Test
    fun overviewShowsTheSignedInUserAndTheContestsSplitIntoActiveAndFinishedEachOpeningItsDetail() {
        val profile = ProfileViewModel(
            graph.user, AuthRepositoryImpl(graph.preferences), graph.home, graph.winzone, popups, manager, graph.preferences,
            LoginUseCase(graph.preferences, graph.connectivity, manager, graph.user),
        )
        // Loads the user off the main thread first so the profile's state can show it.
        awaitOffMain { graph.user.getUser() }
        awaitUntil { profile.uiState.value.user?.username == "sportfan" && profile.uiState.value.contests.size == 2 }
        assertTrue(profile.uiState.value.isLoggedIn)

        val winzone = WinzoneListViewModel(graph.winzone)
        awaitUntil { !winzone.uiState.value.isLoading }
        // Contest 1 counts as active and contest 2 as finished.
        assertEquals(listOf(1L), winzone.uiState.value.activeContests.map { it.id })
        assertEquals(listOf(2L), winzone.uiState.value.finalizedContests.map { it.id })
        // a contest opens its detail with the contest the list puts in the route
        val contest = winzone.uiState.value.activeContests.single()
        // routeState stores the contest under the route's contest argument, as navigating from the
        // list does. The detail must decode an equal contest.
        assertEquals(contest, WinzoneDetailViewModel(routeState(ScreenRoutes.WinzoneDetail::class, "contest", contest)).uiState.value.contest)

        // the comments under it are the ones the list counts, and a new one is posted under the contest
        val comments = CommentSectionViewModel(contest.convertedPostId, graph.comments, graph.likes, AuthRepositoryImpl(graph.preferences), manager, graph.user,
            LoginUseCase(graph.preferences, graph.connectivity, manager, graph.user), popups)
        // Each top-level comment counts itself plus its replies, and a null childCount counts as
        // none. For example, two comments with 1 and null replies give 3.
        awaitUntil { comments.uiState.value.comments.sumOf { 1 + (it.childCount ?: 0) } == contest.commentCount && comments.uiState.value.isLoggedIn }
        comments.onReplyToPostTextChanged("Bin dabei")
        comments.replyToPost()
        // The new comment is expected at the end of the list.
        awaitUntil { comments.uiState.value.comments.last().text == "Bin dabei" }
    }

    @Test
    fun deletingTheAccountLogsOut() {
        // Subscribes first, so the later check shows that logging out cleared the subscription id.
        CleverPush.getInstance(app).subscribe()
        val logout = LogoutUseCase(graph.preferences, graph.connectivity, graph.favorites, graph.likes, graph.user, app)
        val settings = ProfileSettingsViewModel(graph.user, popups, manager, logout, graph.home)
        settings.onEvent(ProfileSettingsViewModel.UiEvent.DeleteAccountPopup)
        awaitUntil { shown.lastOrNull() is DeleteAccountPopup }
        val delete = DeleteAccountViewModel(graph.user, popups)
        delete.onEvent(DeleteAccountViewModel.UiEvent.DeleteAccount)
        // The delete model reports success once the backend has removed the account.
        awaitUntil { delete.uiState.value.deleted }
        // the popup hands the deletion on to the settings, which ask to log out
        shown.last().callback("onDeleted")
        // Dismissing the delete popup lets the settings go on to show the logout popup.
        shown.last().onDismissComponent()
        awaitUntil { shown.lastOrNull() is LogoutPopup }
        // Confirming the logout makes the settings expose a logout intent for the browser.
        shown.last().callback("onLogoutClick")
        awaitUntil { settings.uiState.value.logoutIntent != null }

        // An OK result from the browser completes the logout. The token is cleared, the push
        // subscription id is gone and user 1's row is no longer stored.
        settings.onEvent(ProfileSettingsViewModel.UiEvent.OAuthLogoutResultReceived(ActivityResult(Activity.RESULT_OK, null)))
        awaitUntil { settings.uiState.value.navigateBack }
        assertNull(graph.preferences.getToken())
        assertNull(CleverPush.getInstance(app).subscriptionId)
        assertTrue(server.backend.rows("postings/users").none { it["id"].asInt == 1 })
    }

    @Test
    fun savingEditedFavouritesSendsTheOrderAsWritten() {
        val model = ProfileFavoritesViewModel(graph.user, graph.favorites, popups, graph.home)
        awaitUntil { model.uiState.value.favorites.size == 2 }
        // The two loaded favourites in reverse order become the edited order to save.
        val reversed = model.uiState.value.favorites.reversed()
        model.onEvent(ProfileFavoritesViewModel.UiEvent.ToggleEditMode)
        model.onEvent(ProfileFavoritesViewModel.UiEvent.SaveEditedFavorites(reversed))

        awaitUntil { !model.uiState.value.isEditMode }
        assertEquals(listOf("12", "20"), model.uiState.value.favorites.map { it.id })
        // The new order is sent in the path as comma-separated ids, here 12 then 20.
        assertTrue("POST /postings/api/v1/favourites/12,20/sort" in server.backend.requests)
    }

    @Test
    fun newsletterToggleSubscribesToTheTopic() {
        val model = ProfileNewsletterViewModel(popups, app)
        model.onEvent(ProfileNewsletterViewModel.UiEvent.ToggleTopic("fussball"))
        awaitUntil { "fussball" in CleverPush.getInstance(app).subscriptionTopics }
        assertTrue(CleverPush.getInstance(app).isSubscribed)
    }

    @Test
    fun pushTopicsOfAFavouriteAskForThePermissionThenSubscribeAndSave() {
        val pushSettings = PushSettingsViewModel(popups, graph.favorites)
        awaitOffMain { graph.favorites.getFavorites() }
        awaitUntil { pushSettings.uiState.value.favorites.size == 2 }
        val tag = pushSettings.uiState.value.favorites.first { it.id == "12" }
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // With notifications off, enabling a topic has to ask for the permission, counted once.
        notifications.setNotificationsEnabled(false)
        val model = TagPushSettingsViewModel(popups, graph.favorites, app, RecordedAnalytics(), routeState(ScreenRoutes.TagPushSettings::class, "tag", tag))

        model.onEvent(TagPushSettingsViewModel.UiEvent.OnCheckedChange(true, "goals"))
        assertEquals(1, model.uiState.value.requestNotificationPermissionCount)

        // Notifications are enabled on the shadow before the grant event, so the model finds every
        // permission in place.
        notifications.setNotificationsEnabled(true)
        model.onEvent(TagPushSettingsViewModel.UiEvent.OnNotificationPermissionGranted)
        assertTrue(model.uiState.value.allPermissionsGranted)
        model.onEvent(TagPushSettingsViewModel.UiEvent.SaveChanges)
        awaitUntil { model.uiState.value.navigateBack }
        val saved = server.backend.rows("postings/favourites").single { it["userId"].asInt == 1 && it["tagId"].asString == "12" }
        // The saved favourite row for user 1 and tag 12 holds exactly the goals topic.
        assertEquals(listOf("goals"), saved["topics"].asJsonArray.map { it.asString })
    }

    /** Calls the callback a popup was given, as its confirm button does. */
    private fun AppPopup.callback(name: String) {
        // Reads a private field of the popup's own class by name and calls it as a no-argument
        // function. A missing field or a value of another type throws.
        @Suppress("UNCHECKED_CAST")
        (javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as () -> Unit)()
    }
}
