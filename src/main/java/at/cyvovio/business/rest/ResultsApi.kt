/*
 * Fetches the sports calendar for one date from calendar/{date}; favourites is an optional filter
 * that is left out of the query when null.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.results.ResultsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ResultsApi {

    @GET(value = "calendar/{date}")
    suspend fun getSportCalendar(
        @Path("date")
        date: String,
        @Query("favourites")
        favourites: String? = null
    ): ResultsResponse
}
