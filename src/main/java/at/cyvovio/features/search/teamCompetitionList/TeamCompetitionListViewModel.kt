/*
 * Backs the team competition list screen by decoding a tag from the navigation route, putting the
 * tag's name into the UI state as the title and then fetching that tag's child tags. Route
 * decoding runs as a property initializer declared above the init block, so navArgs is ready
 * before init reads it. State lives in one MutableStateFlow exposed read-only as uiState, and each
 * update copies the current value so fields set earlier are kept. A failed fetch is logged and
 * queued as an error popup, and loading turns false once the fetch ends either way.
 */
package at.cyvovio.features.search.teamCompetitionList

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.internalToRoute
import at.cyvovio.application.repositories.TagsRepository
import at.cyvovio.business.model.data.Tag
import at.cyvovio.ui.manager.popup.core.PopupManager
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import at.cyvovio.ui.navigation.NavTypeMap
import at.cyvovio.ui.navigation.ScreenRoutes
import at.cyvovio.ui.navigation.isClassPresent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.reflect.full.superclasses

@HiltViewModel
class TeamCompetitionListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val popupManager: PopupManager,
    private val tagsRepository: TagsRepository
) : ViewModel() {

    /**
     * Loading starts true and is cleared only in the finally block of loadChildren.
     */
    data class UiState(
        val loading: Boolean = true,
        val children: List<Tag> = emptyList(),
        val title: String = "",
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    // Resolves the generated type map for the route via reflection, then decodes the route arguments.
    private val navArgs: ScreenRoutes.TeamCompetitionList = run {
        val routeClass = ScreenRoutes.TeamCompetitionList::class
        /**
         * For TeamCompetitionList this gives teamCompetitionListTypeMap; the steps below
         * capitalise it into the class name TeamCompetitionListTypeMapKt and the getter
         * getTeamCompetitionListTypeMap.
         */
        val typeMapName = "${routeClass.simpleName?.replaceFirstChar { it.lowercase(Locale.ROOT) }}TypeMap"
        val superName = routeClass.superclasses.firstOrNull()?.simpleName
        val packageName = "com.minovex.generated.navigation." + (superName ?: "") + "." + routeClass.simpleName
        val className = packageName + "." + typeMapName.replaceFirstChar { it.titlecase() } + "Kt"
        var typeMap: NavTypeMap? = null
        if (isClassPresent(className)) {
            try {
                val getterName = "get" + typeMapName.replaceFirstChar { it.uppercase(Locale.ROOT) }
                val value = Class.forName(className).getDeclaredMethod(getterName).invoke(null)
                if (value is NavTypeMap) {
                    typeMap = value
                }
            } catch (e: Throwable) {
                Timber.e(e, "Failed to access type map for $typeMapName")
            }
        }
        /**
         * If the class is absent, the reflective call throws or the result is not a NavTypeMap,
         * decoding goes ahead with an empty type map.
         */
        savedStateHandle.internalToRoute(routeClass, typeMap ?: emptyMap())
    }

    init {
        val tag = navArgs.tag
        _uiState.value = _uiState.value.copy(
            title = tag.name
        )

        loadChildren(tag.id)
    }

    private fun loadChildren(tagId: String) {
        viewModelScope.launch {
            try {
                val children = tagsRepository.getChildTags(tagId)
                _uiState.value = _uiState.value.copy(
                    children = children
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope is neither logged nor shown as an
                // error popup.
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to fetch children of tag with the id: $tagId")
                popupManager.addToQueue(AppErrorPopup(e))
            } finally {
                _uiState.value = _uiState.value.copy(
                    loading = false
                )
            }
        }
    }
}
