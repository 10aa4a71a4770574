/*
 * Reads news: a single article, articles related to an article or to a tag, and a free-text
 * search, plus a lookup that turns a link into a NewsLink.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.NewsDetailResponse
import at.cyvovio.business.model.data.NewsLink
import at.cyvovio.business.model.data.RelatedNewsResponse
import at.cyvovio.util.Page
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsApi {
    @GET(value = "news/{id}")
    suspend fun fetchNewsDetail(
        @Path("id")
        newsId: Long
    ): NewsDetailResponse

    /**
     * When the caller passes no limit, limit=6 is sent.
     */
    @GET(value = "news/{id}/related-news")
    suspend fun fetchPostRelatedNews(
        @Path("id")
        newsId: Long,
        @Query(value = "limit")
        limit: Int = 6
    ): RelatedNewsResponse

    /**
     * The defaults send limit=10 and page=1, so callers that pass only the tag get the first page
     * of ten.
     */
    @GET(value = "tags/{tagId}/news")
    suspend fun fetchTagRelatedNews(
        @Path("tagId")
        tagId: Long,
        @Query(value = "limit")
        limit: Int = 10,
        @Query(value = "page")
        page: Int = 1
    ): RelatedNewsResponse

    @GET(value = "links")
    suspend fun getPostIdFromLink(@Query(value = "link") link: String): NewsLink

    /**
     * A null search term leaves the search parameter out of the query.
     */
    @GET(value = "news")
    suspend fun search(@Query(value = "search") search: String?, @Query(value = "limit") limit: Int, @Query(value = "page") page: Int): Page<News>

    companion object {
        private const val BASE_URL = "news"
    }
}
