/*
 * Browses the tag tree from the root tags down through their children, looks up a single tag by id
 * or by page link, and searches tags by type.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.SearchedTags
import at.cyvovio.business.model.data.SingleTag
import at.cyvovio.business.model.data.TagResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TagsApi {

    @GET(value = "tags/hierarchy/root")
    suspend fun getRootTags(): TagResponse

    @GET(value = "tags/{tagId}/children")
    suspend fun getChildTags(
        @Path("tagId")
        id: String
    ): TagResponse

    @GET(value = "tag-links")
    suspend fun getTagByCanonicalPageLink(@Query(value = "link") link: String): SingleTag

    @GET(value = "tags/{id}")
    suspend fun getSingleTag(
        @Path("id")
        id: String,
    ): SingleTag

    /**
     * Path values are percent-encoded, so a search term with spaces or slashes stays one segment.
     * The limit query defaults to 75 through pageSize.
     */
    @GET(value = "tags/search/{type}/{searchTerm}")
    suspend fun searchTags(
        @Path("searchTerm")
        searchTerm: String,
        @Path("type")
        type: String,
        @Query(value = "page")
        page: Int,
        @Query(value = "limit")
        pageSize: Int = 75
    ): SearchedTags


    companion object {
        private const val BASE_URL = "tags"
    }
}
