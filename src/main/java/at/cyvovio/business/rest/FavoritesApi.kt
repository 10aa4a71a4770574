/*
 * Manages the user's favourite tags: it reads the list, adds and removes favourites, sorts them
 * and sets their notification topics. Every write call returns Response<Unit>, so an HTTP error
 * status does not throw, and callers must check isSuccessful themselves.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.SaveNotificationTopicsRequest
import at.cyvovio.business.model.data.SortFavoritesRequest
import at.cyvovio.business.model.data.TagResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FavoritesApi {

    @GET(value = "favourites")
    suspend fun getFavorites(): TagResponse

    @POST("favourites/{tagId}")
    suspend fun addAFavorite(
        @Path("tagId")
        id: String
    ): Response<Unit>

    @DELETE("favourites/{tagId}")
    suspend fun removeAFavorite(
        @Path("tagId")
        id: String
    ): Response<Unit>

    @POST("favourites/{tagId}/topics")
    suspend fun saveNotificationTopics(
        @Path("tagId")
        tagId: String,
        @Body
        saveNotificationTopicsRequest: SaveNotificationTopicsRequest
    ): Response<Unit>

    /**
     * All the ids to sort are passed together as one path value, so the caller must join them into
     * a single string before the call.
     */
    @POST("favourites/{tagIds}/sort")
    suspend fun sortFavorites(
        @Path("tagIds")
        tagIds: String,
        @Body
        sortRequest: SortFavoritesRequest
    ): Response<Unit>

    companion object {
        private const val BASE_URL = "favourites"
    }
}
