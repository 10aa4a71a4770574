/*
 * Loads the media library lane from home/tvthek; favourites and filter are each optional, and any
 * that is null is left out of the query.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.TvLaneResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MediaLibraryApi {
    @GET(value = "home/tvthek")
    suspend fun getTvThek(
        @Query("favourites")
        favourites: String? = null,
        @Query("filter")
        filter: String? = null
    ): TvLaneResponse
}
