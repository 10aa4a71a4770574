/*
 * Declares suspending tag lookups by id, by canonical page link and through the parent-child
 * hierarchy, plus a paged search by term and type.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.SearchedTags
import at.cyvovio.business.model.data.Tag

interface TagsRepository {
    suspend fun getChildTags(tagId: String): List<Tag>
    suspend fun getRootTags(): List<Tag>
    suspend fun getSingleTag(id: String): Tag
    suspend fun getTagByCanonicalPageLink(link: String): Tag
    suspend fun searchTags(searchTerm: String, type: String, page: Int = 1): SearchedTags
}
