/*
 * Declares the home screen data contract: fetching the home feed and live lane matches, each with
 * or without a favourites string, plus a refresh flag exposed as a StateFlow.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.HomeFeed
import at.cyvovio.business.model.data.LiveLaneResponse
import kotlinx.coroutines.flow.StateFlow

interface HomeRepository {
    val refreshHomeFeed: StateFlow<Boolean>
    suspend fun fetchHomeFeed(favourites: String? = null): HomeFeed
    suspend fun fetchHomeFeedAnonymously(): HomeFeed
    suspend fun fetchLiveLaneMatches(favourites: String? = null): LiveLaneResponse
    suspend fun fetchLiveLaneMatchesAnonymously(): LiveLaneResponse
    fun markHomeFeedForRefresh()
}
