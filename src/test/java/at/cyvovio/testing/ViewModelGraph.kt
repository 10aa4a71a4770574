package at.cyvovio.testing

import android.app.Application
import at.cyvovio.application.auth.AuthManagerImpl
import at.cyvovio.application.injection.AnalyticsModule
import at.cyvovio.application.injection.AppModule
import at.cyvovio.application.repositories.AuthRepositoryImpl
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper
import at.cyvovio.business.usecases.LoginUseCase
import at.cyvovio.business.util.TrackingHandler
import at.cyvovio.business.util.TruendoManager
import at.cyvovio.ui.manager.popup.core.AppPopup
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.core.PopupManagerImpl
import net.openid.appauth.AuthorizationService
import net.openid.appauth.browser.BrowserDescriptor

/** What the component hands a screen's view model besides the repositories of [graph], built the same way. */
class ViewModelGraph(val app: Application, val graph: DataGraph) {
    /**
     * This scope is separate from the DataGraph's scope.
     */
    val scope = AppModule().provideCoroutineScope()
    /**
     * The handler lambda returns no handlers, so app events raise no popups here.
     */
    val popupManager: PopupManager = PopupManagerImpl(scope) { emptyMap() }
    val authRepository = AuthRepositoryImpl(graph.preferences)
    /**
     * This is the AppAuth-backed manager with browser flows, a separate object from
     * graph.authManager, which only refreshes tokens.
     */
    val authManager = AuthManagerImpl(app, graph.preferences, graph.connectivity)
    val loginUseCase = LoginUseCase(graph.preferences, graph.connectivity, authManager, graph.user)
    val truendoManager = TruendoManager(graph.preferences, graph.connectivity)
    val oewa = OEWATrackingHelper(AnalyticsModule().provideIOMBATSession(), TrackingHandler(truendoManager))

    /** The popups shown so far, in order; each is confirmed (dismissed) as soon as it shows. */
    val popups: MutableList<AppPopup> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        // no browser is installed here: the sign-in page opens in a stand-in one (as in SignInTest)
        val service = AuthManagerImpl::class.java.getDeclaredField("authorizationService").apply { isAccessible = true }.get(authManager)
        AuthorizationService::class.java.getDeclaredField("mBrowser").apply { isAccessible = true }
            .set(service, BrowserDescriptor("test.browser", setOf("test"), "1", false))
        // Dismissing each popup as soon as it shows lets the manager move to the next queued one,
        // so popups ends up holding every popup in order. A null popup, meaning none is showing,
        // is ignored.
        popupManager.attachObserver { popup -> popup?.let { popups += it; it.onDismissComponent() } }
    }
}
