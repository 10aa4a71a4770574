package at.cyvovio.testing

import android.os.Looper
import java.time.Duration
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.ui.navigation.NavRoute
import at.cyvovio.ui.navigation.appComposable
import org.robolectric.Shadows.shadowOf

/** The SavedStateHandle a screen's view model gets when the app navigates to [route] as MainScreen registers it. */
inline fun <reified T : NavRoute> routeHandle(route: T): SavedStateHandle {
    val nav = NavHostController(ApplicationProvider.getApplicationContext())
    nav.navigatorProvider.addNavigator(ComposeNavigator())
    nav.graph = nav.createGraph(startDestination = route) { appComposable<T> {} }
    val args = nav.currentBackStackEntry!!.arguments!!
    return SavedStateHandle(args.keySet().associateWith { args.get(it) })
}

/** Runs the main looper (view model coroutines, their delays 50 ms a step) until [done] holds, while the backend answers. */
fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
