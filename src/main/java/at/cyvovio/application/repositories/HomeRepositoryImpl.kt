/*
 * Runs each home feed and live lane request, authenticated or anonymous, inside
 * appConnectivity.resumeWhenConnected and exposes a shared refresh flag. markHomeFeedForRefresh
 * sets the flag to true. Either feed fetch, once its API call returns, launches a coroutine in the
 * injected scope that sets the flag back to false. Live lane fetches never touch the flag.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.HomeFeed
import at.cyvovio.business.model.data.LiveLaneResponse
import at.cyvovio.business.rest.HomeApi
import at.cyvovio.business.rest.UnauthenticatedHomeApi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeRepositoryImpl @Inject constructor(private val homeApi: HomeApi, private val unauthenticatedHomeApi: UnauthenticatedHomeApi, private val appConnectivity: AppConnectivity, private val coroutineScope: CoroutineScope) :
    HomeRepository {

    /**
     * Starts false, so collectors see no pending refresh until markHomeFeedForRefresh is called.
     */
    private val _refreshHomeFeed = MutableStateFlow(false)

    override val refreshHomeFeed: StateFlow<Boolean> = _refreshHomeFeed.asStateFlow()

    override suspend fun fetchHomeFeed(favourites: String?): HomeFeed =
        appConnectivity.resumeWhenConnected {
            homeApi.fetchHomeFeed(favourites).also {
                // Clear the refresh flag shortly after a fresh feed has been loaded
                coroutineScope.launch {
                    // The reset runs in the injected scope, so the caller gets the feed data
                    // without waiting out this 200 ms delay.
                    delay(200)
                    _refreshHomeFeed.emit(false)
                }
            }.data
        }

    override suspend fun fetchHomeFeedAnonymously(): HomeFeed =
        appConnectivity.resumeWhenConnected {
            unauthenticatedHomeApi.fetchHomeFeed().also {
                // Same delayed reset as the authenticated path, so an anonymous load also clears a
                // pending refresh.
                coroutineScope.launch {
                    delay(200)
                    _refreshHomeFeed.emit(false)
                }
            }.data
        }

    override suspend fun fetchLiveLaneMatches(favourites: String?): LiveLaneResponse {
        return appConnectivity.resumeWhenConnected {
            homeApi.fetchLiveLaneMatches(favourites)
        }
    }

    override suspend fun fetchLiveLaneMatchesAnonymously(): LiveLaneResponse {
        return appConnectivity.resumeWhenConnected {
            unauthenticatedHomeApi.fetchLiveLaneMatches()
        }
    }

    /**
     * StateFlow skips equal values, so calling this while the flag is already true gives
     * collectors nothing new.
     */
    override fun markHomeFeedForRefresh() {
        _refreshHomeFeed.value = true
    }
}
