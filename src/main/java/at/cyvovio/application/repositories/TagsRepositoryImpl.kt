/*
 * Implements TagsRepository by forwarding each call to TagsApi inside
 * appConnectivity.resumeWhenConnected and passing the arguments through unchanged. Every method
 * except searchTags returns the data field of the API response, so callers get bare Tag values.
 * searchTags hands back the whole SearchedTags response. No state is kept between calls.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.SearchedTags
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.rest.TagsApi
import javax.inject.Inject

class TagsRepositoryImpl @Inject constructor(
    private val tagsApi: TagsApi,
    private val appConnectivity: AppConnectivity,
) : TagsRepository {

    override suspend fun getRootTags(): List<Tag> {
        return appConnectivity.resumeWhenConnected {
            tagsApi.getRootTags().data
        }
    }

    override suspend fun getSingleTag(id: String): Tag {
        return appConnectivity.resumeWhenConnected {
            tagsApi.getSingleTag(id).data
        }
    }

    override suspend fun getChildTags(tagId: String): List<Tag> {
        return appConnectivity.resumeWhenConnected {
            tagsApi.getChildTags(tagId).data
        }
    }

    /**
     * Unlike the other methods, the response is not unwrapped, so callers receive the SearchedTags
     * object as the API returned it.
     */
    override suspend fun searchTags(searchTerm: String, type: String, page: Int): SearchedTags {
        return appConnectivity.resumeWhenConnected {
            tagsApi.searchTags(searchTerm, type, page)
        }
    }

    override suspend fun getTagByCanonicalPageLink(link: String): Tag {
        return appConnectivity.resumeWhenConnected {
            tagsApi.getTagByCanonicalPageLink(link).data
        }
    }
}
