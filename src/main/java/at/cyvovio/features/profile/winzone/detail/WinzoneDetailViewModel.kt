/*
 * Rebuilds the typed WinzoneDetail route from the saved navigation state and exposes its contest
 * as read-only UI state. navArgs is built first, with an optional type map that is found by
 * reflection. _uiState then reads it, so navArgs must stay declared above it.
 */
package at.cyvovio.features.profile.winzone.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.internalToRoute
import at.cyvovio.business.model.data.Contest
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.reflect.full.superclasses
import timber.log.Timber

@HiltViewModel
class WinzoneDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
): ViewModel() {

    private val navArgs: ScreenRoutes.WinzoneDetail = run {
        val simpleName = ScreenRoutes.WinzoneDetail::class.simpleName
        // For simpleName "WinzoneDetail", this gives "winzoneDetailTypeMap".
        val mapName = "${simpleName?.replaceFirstChar { simpleName[0].lowercase() }}TypeMap"
        val superClassName = ScreenRoutes.WinzoneDetail::class.superclasses.firstOrNull()?.simpleName
        val fileClassName = "com.minovex.generated.navigation.${superClassName ?: ""}.${ScreenRoutes.WinzoneDetail::class.simpleName}"
        // For example, "<fileClassName>.WinzoneDetailTypeMapKt", the holder class named after the
        // generated top-level file. With no superclass name, the package path gets an empty
        // segment.
        val typeMapClassName = "$fileClassName.${mapName.replaceFirstChar { it.titlecase() }}Kt"
        // get type map if any
        val typeMap: NavTypeMap? = if (isClassPresent(typeMapClassName)) {
            try {
                val navGeneratedClass = Class.forName(typeMapClassName)
                val upperCamelCaseMapName = mapName.replaceFirstChar { mapName[0].uppercase() }
                // Looks up the static getter "getWinzoneDetailTypeMap", which is invoked with a
                // null receiver.
                val method = navGeneratedClass.getDeclaredMethod("get${upperCamelCaseMapName}")
                // The safe cast turns a result that is not a NavTypeMap into null instead of
                // throwing.
                method.invoke(null) as? NavTypeMap
            } catch (e: Throwable) {
                Timber.e(e, "Failed to access type map for $mapName")
                null
            }
        } else {
            null
        }

        // Without a type map, the route is decoded with an empty map, so custom argument types get
        // no NavType.
        savedStateHandle.internalToRoute(
            ScreenRoutes.WinzoneDetail::class,
            typeMap ?: emptyMap()
        )
    }

    data class UiState(
        val contest: Contest
    )

    /**
     * Seeded once with the route's contest.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState(contest = navArgs.contest))
    val uiState = _uiState.asStateFlow()
}
