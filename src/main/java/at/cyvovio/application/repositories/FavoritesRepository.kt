/*
 * Declares the favorites contract: a nullable StateFlow cache of favorite tags and suspend calls
 * that load, add, remove, sort and clear favorites or save one tag's notification topics.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.Tag
import kotlinx.coroutines.flow.StateFlow

interface FavoritesRepository {
    val favoriteTags: StateFlow<List<Tag>?>
    fun getFavoriteIds(): String?
    suspend fun getFavorites(): List<Tag>
    suspend fun addFavorite(tagId: String)
    suspend fun addFavoriteAndUpdateCache(tag: Tag)
    suspend fun removeFavoriteAndUpdateCache(tagId: String)
    suspend fun clearFavorites()
    suspend fun saveNotificationTopics(tagId: String, selectedTopicKeys: List<String>)
    suspend fun sortFavorites(tagIds: List<String>)
}
