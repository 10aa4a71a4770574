/*
 * Fetches at most three news items for a tag, paired with the tag's id; any failure yields null
 * and queues an error popup.
 */
package at.cyvovio.features.home

import at.cyvovio.business.model.data.News
import at.cyvovio.business.model.data.Tag
import at.cyvovio.ui.manager.popup.view.error.AppErrorPopup
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchNewsForTag(tag: Tag, viewModel: HomeViewModel): Pair<String, List<News>>? {
    return try {
        // An id such as "42.7" queries 42L, and a null result becomes an empty list.
        tag.id to viewModel.newsRepository.fetchTagRelatedNews(tag.id.substringBefore(".").toLong()).orEmpty().take(3)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Timber.e(t, "Failed to fetch news for tag: ${tag.name}")
        viewModel.popupManager.addToQueue(AppErrorPopup(t))
        null
    }
}
