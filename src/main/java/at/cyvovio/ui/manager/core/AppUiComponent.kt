package at.cyvovio.ui.manager.core

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController

import timber.log.Timber

@Suppress("unused")
abstract class AppUiComponent(
    val priority: AppPriority
) {
    private var onDismissComponent: (() -> Unit)? = null

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    fun setOnDismissComponent(onDismiss: () -> Unit) {
        onDismissComponent = onDismiss
    }

    /**
     * Does nothing beyond logging until a dismiss callback has been set.
     */
    fun onDismissComponent() {
        Timber.d("Dismissed AppUiComponent: ${this::class.simpleName}")
        onDismissComponent?.invoke()
    }

    @Composable
    protected inline fun <reified T : ViewModel> hiltViewModel(): T {
        // Keyed by this component's hash code so each component gets its own ViewModel instance
        val key = hashCode().toString()
        // Fails fast when no ViewModelStoreOwner is present instead of building a ViewModel
        // without a store.
        val current = LocalViewModelStoreOwner.current

        check(current != null) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        // Hilt's factory for the owner, with the owner's default creation extras
        return androidx.hilt.navigation.compose.hiltViewModel(current, key)
    }

    @Composable
    abstract fun Content(navController: NavController)
}
