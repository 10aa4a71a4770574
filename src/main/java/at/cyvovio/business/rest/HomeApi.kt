/*
 * Loads the home feed and the live lane, optionally narrowed by favourites. When favourites is
 * null, Retrofit leaves the query parameter out, so the server gets the plain unfiltered request.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.HomeFeedResponse
import at.cyvovio.business.model.data.LiveLaneResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeApi {
    @GET(value = "home")
    suspend fun fetchHomeFeed(@Query(value = "favourites") favourites: String? = null): HomeFeedResponse

    @GET(value = "home/livelane")
    suspend fun fetchLiveLaneMatches(@Query(value = "favourites") favourites: String? = null): LiveLaneResponse

    companion object {
        private const val BASE_URL = "home"
    }
}
