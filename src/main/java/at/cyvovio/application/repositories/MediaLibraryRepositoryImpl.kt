/*
 * Backs the media-library StateFlows with private MutableStateFlows that only loadTvLanes writes.
 * Each load waits on the connectivity helper, then fetches from the API.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.TvFilter
import at.cyvovio.business.model.data.TvLane
import at.cyvovio.business.model.data.TvSection
import at.cyvovio.business.rest.MediaLibraryApi

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MediaLibraryRepositoryImpl @Inject constructor(
	private val mediaLibraryApi: MediaLibraryApi,
	private val appConnectivity: AppConnectivity,
) : MediaLibraryRepository {

	/**
	 * Starts as true so observers show loading until the first caching load finishes.
	 */
	private val _isLoadingTvSections = MutableStateFlow(true)
	override val isLoadingTvSections: StateFlow<Boolean> = _isLoadingTvSections.asStateFlow()

	private val _tvSections = MutableStateFlow<List<TvSection>?>(null)
	override val tvSections: StateFlow<List<TvSection>?> = _tvSections.asStateFlow()

	private val _filters = MutableStateFlow<List<TvFilter?>?>(null)
	override val filters: StateFlow<List<TvFilter?>?> = _filters.asStateFlow()

	override suspend fun loadTvLanes(
		favorites: String?,
		filter: TvFilter?,
		updateCache: Boolean
	): TvLane {
		// The result of the API block is returned, which lets the override narrow the declared
		// TvLane? to a non-null TvLane.
		return appConnectivity.resumeWhenConnected {
			try {
				val tvLanes = mediaLibraryApi.getTvThek(favorites, filter?.type)
				val data = tvLanes.data
				// With updateCache false, the lane is only returned and the shared state is left
				// untouched.
				if (updateCache) _tvSections.emit(data.sections)
				if (updateCache) _filters.emit(data.filters)
				data
			} finally {
				// This runs in finally, so the loading flag is cleared even when the API call
				// throws, but only for caching loads.
				if (updateCache) _isLoadingTvSections.emit(false)
			}
		}
	}
}
