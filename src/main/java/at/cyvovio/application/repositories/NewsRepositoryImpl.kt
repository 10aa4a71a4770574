/*
 * Serves news data from NewsApi, running each call inside appConnectivity.resumeWhenConnected so
 * requests wait for connectivity. Related-news lists are deduplicated before returning, blank
 * search terms are sent as null, and link-to-post lookups are memoized per instance in
 * linksAndPostId.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.NewsDetail
import at.cyvovio.business.model.data.NewsLink
import at.cyvovio.business.rest.NewsApi
import at.cyvovio.util.Page
import javax.inject.Inject

class NewsRepositoryImpl @Inject constructor(
    private val newsApi: NewsApi,
    private val appConnectivity: AppConnectivity,
) : NewsRepository {
    /**
     * Cache from link to NewsLink; nothing in this class removes entries, so each link is resolved
     * over the network at most once per successful lookup.
     */
    private val linksAndPostId = mutableMapOf<String, NewsLink>()

    override suspend fun fetchNewsDetail(newsId: Long): NewsDetail {
        return appConnectivity.resumeWhenConnected { newsApi.fetchNewsDetail(newsId).data }
    }

    override suspend fun fetchPostRelatedNews(newsId: Long): List<News> {
        return appConnectivity.resumeWhenConnected {
            // toSet().toList() drops items equal under News equality while keeping first-seen
            // order.
            newsApi.fetchPostRelatedNews(newsId).data.toSet().toList()
        }
    }

    override suspend fun fetchTagRelatedNews(
        tagId: Long,
        page: Int,
        pageSize: Int
    ): List<News> {
        return appConnectivity.resumeWhenConnected {
            newsApi.fetchTagRelatedNews(tagId, pageSize, page).data.toSet().toList()
        }
    }

    override suspend fun search(search: String?, limit: Int, page: Int): Page<News> {
        return appConnectivity.resumeWhenConnected {
            // Null, empty or whitespace-only input such as "  " is sent as null.
            val searchTerm = if (search.isNullOrBlank()) null else search
            newsApi.search(searchTerm, limit, page)
        }
    }

    override suspend fun getPostIdFromLink(link: String): NewsLink {
        return appConnectivity.resumeWhenConnected {
            // The API is called only on a cache miss; if it throws, nothing is stored.
            linksAndPostId.getOrPut(link) { newsApi.getPostIdFromLink(link) }
        }
    }
}
