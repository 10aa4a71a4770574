/*
 * Exposes TV sections, filters and a loading flag as StateFlows, and loads a TV lane for the given
 * favorites and optional filter.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.TvFilter
import at.cyvovio.business.model.data.TvLane
import at.cyvovio.business.model.data.TvSection

import kotlinx.coroutines.flow.StateFlow

interface MediaLibraryRepository {
	val isLoadingTvSections: StateFlow<Boolean>
	val tvSections: StateFlow<List<TvSection>?>
	val filters: StateFlow<List<TvFilter?>?>

	suspend fun loadTvLanes(
		favorites: String?,
		filter: TvFilter? = null,
		updateCache: Boolean = true
	): TvLane?
}
