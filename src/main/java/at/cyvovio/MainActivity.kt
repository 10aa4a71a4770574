/*
 * Hosts the app's Compose UI and sends incoming intents into navigation. onCreate builds the
 * themed screen around one navigation controller, then turns the launch intent into a link type
 * that navigates through it; later intents from onNewIntent take the same route. InstallUiManager
 * puts the injected bottom sheet and popup managers into composition, rendering whatever component
 * each last reported.
 */
package at.cyvovio

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import at.cyvovio.application.deeplink.LinkTypeFactory
import at.cyvovio.application.repositories.AuthRepository
import at.cyvovio.ui.manager.bottomsheet.core.AppBottomSheet
import at.cyvovio.ui.manager.bottomsheet.core.BottomSheetManager
import at.cyvovio.ui.manager.core.AppUiComponent
import at.cyvovio.ui.manager.core.AppUiManager
import at.cyvovio.ui.manager.popup.core.AppPopup
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.theme.Theme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var linkTypeFactory: LinkTypeFactory

    @Inject
    lateinit var bottomSheetManager: BottomSheetManager

    @Inject
    lateinit var popupManager: PopupManager

    /**
     * Assigned inside setContent, so it stays unset until the first composition runs; onNewIntent
     * checks this before using it.
     */
    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            Theme {
                navController = rememberNavController()
                MainScreen(navController)

                // Saved across recreation such as rotation, so the launch intent navigates once
                // rather than again on every rebuilt activity.
                val intentHandled = rememberSaveable { mutableStateOf(false) }
                LaunchedEffect(Unit) {
                    if (!intentHandled.value) {
                        val type = linkTypeFactory.construct(intent)
                        // A null type means the intent holds no recognised link, and nothing
                        // navigates.
                        type?.handle(navController)
                        intentHandled.value = true
                    }
                }

                InstallUiManager<AppBottomSheet>(bottomSheetManager, navController)
                InstallUiManager<AppPopup>(popupManager, navController)
            }
        }
    }

    @Composable
    fun <T : AppUiComponent> InstallUiManager(manager: AppUiManager<T>, controller: NavController) {
        // Holds the component the manager last passed in; writing it triggers recomposition, and
        // null renders nothing.
        val observable = remember { mutableStateOf<T?>(null) }
        LaunchedEffect(Unit) {
            manager.attachObserver {
                observable.value = it
            }
        }

        observable.value?.Content(controller)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        lifecycleScope.launch {
            // An intent that arrives before the first composition is dropped, not queued.
            if (::navController.isInitialized) {
                val type = linkTypeFactory.construct(intent)
                type?.handle(navController)
            }
        }
    }
}
