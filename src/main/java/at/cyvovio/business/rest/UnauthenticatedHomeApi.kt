/*
 * Requests the same home feed and live lane paths as HomeApi but takes no favourites parameter, so
 * the request never carries a favourites filter.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.HomeFeedResponse
import at.cyvovio.business.model.data.LiveLaneResponse
import retrofit2.http.GET

interface UnauthenticatedHomeApi {
    @GET(value = "home")
    suspend fun fetchHomeFeed(): HomeFeedResponse

    @GET(value = "home/livelane")
    suspend fun fetchLiveLaneMatches(): LiveLaneResponse

    companion object {
        private const val BASE_URL = "home"
    }
}
