/*
 * Keeps the user's favorite tags in a MutableStateFlow and syncs it with FavoritesApi. Each server
 * call runs inside appConnectivity.resumeWhenConnected. The cache changes only after a call
 * returns without throwing. getFavorites replaces the whole list, the add, remove and topic calls
 * edit it in place, and clearFavorites resets it to null. Tag ids pass through
 * tryFixBrokenNumericalId before they reach the server.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.SaveNotificationTopicsRequest
import at.cyvovio.business.model.data.SortFavoritesRequest
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.rest.FavoritesApi
import at.cyvovio.extensions.throwIfNotSuccessful
import at.cyvovio.extensions.tryFixBrokenNumericalId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FavoritesRepositoryImpl @Inject constructor(
    private val favoritesApi: FavoritesApi,
    private val appConnectivity: AppConnectivity
) : FavoritesRepository {
    /**
     * Null means no list is held, which differs from an empty list of favorites.
     */
    private val _favoriteTags: MutableStateFlow<List<Tag>?> = MutableStateFlow(null)
    override val favoriteTags: StateFlow<List<Tag>?> = _favoriteTags.asStateFlow()

    /**
     * Ids whose correction returns null are dropped. Two tags with ids that stay "12" and "34"
     * give "12,34". The result is null if the cache is null, and "" if the list is empty.
     */
    override fun getFavoriteIds(): String? =
        _favoriteTags.value?.mapNotNull { it.id.tryFixBrokenNumericalId() }?.joinToString(",")

    override suspend fun getFavorites(): List<Tag> = appConnectivity.resumeWhenConnected {
        favoritesApi.getFavorites().data.also {
            _favoriteTags.emit(it)
        }
    }

    override suspend fun addFavorite(tagId: String) = appConnectivity.resumeWhenConnected {
        favoritesApi.addAFavorite(tagId).throwIfNotSuccessful()
    }

    /**
     * The tag is appended only after addFavorite succeeds. If the cache is null, the list becomes
     * just this tag.
     */
    override suspend fun addFavoriteAndUpdateCache(tag: Tag) = appConnectivity.resumeWhenConnected {
        addFavorite(tag.id)
        _favoriteTags.update { it.orEmpty() + tag }
    }

    override suspend fun removeFavoriteAndUpdateCache(tagId: String) =
        appConnectivity.resumeWhenConnected {
            // If the id cannot be corrected, the method returns before any server call, and the
            // cache stays as it is.
            val correctedTagId = tagId.tryFixBrokenNumericalId() ?: return@resumeWhenConnected
            favoritesApi.removeAFavorite(correctedTagId).throwIfNotSuccessful()
            // The filter matches on the id as passed in, not on the corrected one. A null cache
            // stays null.
            _favoriteTags.update { tags -> tags?.filter { it.id != tagId } }
        }

    /**
     * Only the local cache is reset. No server call is made.
     */
    override suspend fun clearFavorites() = _favoriteTags.emit(null)

    override suspend fun sortFavorites(tagIds: List<String>) {
        appConnectivity.resumeWhenConnected {
            // A list with fewer than two ids is not sent.
            if(tagIds.size < 2) return@resumeWhenConnected
            favoritesApi.sortFavorites(
                tagIds.map { it.tryFixBrokenNumericalId() }.joinToString(","),
                SortFavoritesRequest((1..tagIds.size).reversed().joinToString(","))
            ).throwIfNotSuccessful()
        }
    }

    override suspend fun saveNotificationTopics(tagId: String, selectedTopicKeys: List<String>) {
        appConnectivity.resumeWhenConnected {
            // The cache is left unchanged if the id cannot be corrected.
            val correctedTagId = tagId.tryFixBrokenNumericalId() ?: return@resumeWhenConnected
            favoritesApi.saveNotificationTopics(
                correctedTagId,
                SaveNotificationTopicsRequest(selectedTopicKeys)
            ).throwIfNotSuccessful()
            // The changed tag is moved to the end of the list. Keys in selectedTopicKeys turn
            // topics on, and all other topics turn off.
            _favoriteTags.update { tags ->
                tags?.find { it.id == tagId }?.let { tag ->
                    tags.toMutableList().also { copy ->
                        copy.remove(tag)
                        // A tag whose topics are null keeps null topics.
                        copy.add(tag.copy(topics = tag.topics?.map { topic ->
                            topic.copy(selected = selectedTopicKeys.contains(topic.key))
                        }))
                    }
                } ?: tags
            }
        }
    }
}
