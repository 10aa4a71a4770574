/*
 * Defines the news lookups: paged search, detail by id, related news by post or tag, and resolving
 * a post id from a link.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.NewsDetail
import at.cyvovio.business.model.data.NewsLink
import at.cyvovio.util.Page

interface NewsRepository {
	/**
	 * Search pages default to starting at 1 with 50 items, while tag-related news defaults to page
	 * 0 with 10 items.
	 */
	suspend fun search(search: String? = null, limit: Int = 50, page: Int = 1): Page<News>

	suspend fun fetchNewsDetail(newsId: Long): NewsDetail?

	suspend fun fetchPostRelatedNews(newsId: Long): List<News>?

	suspend fun fetchTagRelatedNews(tagId: Long, page: Int = 0, pageSize: Int = 10): List<News>?

	suspend fun getPostIdFromLink(link: String): NewsLink
}
