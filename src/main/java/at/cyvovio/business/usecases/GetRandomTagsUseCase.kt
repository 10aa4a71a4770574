/*
 * Builds and caches a shuffled selection of up to 18 image-bearing tags drawn from a three-level
 * tag tree. invoke holds a mutex while it works. When the cache is filled, invoke returns a
 * reshuffled copy; otherwise it runs one load in the injected coroutine scope. That load picks
 * root tags, then child tags of each root via processRootTag, then grandchildren that have images.
 * getChildTags memoizes repository lookups by tag id, so a tag visited twice is fetched once.
 * Chosen images are queued for preloading before the tags are cached.
 */
package at.cyvovio.business.usecases

import android.content.Context
import android.graphics.drawable.Drawable
import at.cyvovio.application.repositories.TagsRepository
import at.cyvovio.business.model.data.Tag
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class GetRandomTagsUseCase @Inject constructor(
    private val tagsRepository: TagsRepository,
    private val coroutineScope: CoroutineScope,
    @ApplicationContext private val context: Context,
) {

    companion object {
        /**
         * A root whose name contains one of these strings, ignoring case, is taken first, in this
         * order; only the first matching root per string is used.
         */
        private val preferredRoots = listOf("Fußball", "Basketball", "American Football")
        private val preferredTeams = listOf("Österreichische Bundesliga", "Deutsche Bundesliga", "Champions League", "NFL", "NBA")
    }

    /**
     * A load in progress is kept here so a later caller can await it instead of starting a second
     * one.
     */
    private var loadingJob: Deferred<List<Tag>>? = null
    private val cachedTags = mutableListOf<Tag>()
    private val mutex = Mutex()

    private val childTagsCache = mutableMapOf<String, List<Tag>>()

    suspend operator fun invoke(): List<Tag> {
        mutex.withLock {
            // Once a load has succeeded, every call is answered from the cache and the repository
            // is not queried again.
            if (cachedTags.isNotEmpty()) {
                return cachedTags.shuffled()
            }

            return try {
                loadingJob?.await() ?: coroutineScope.async {
                val rootTags = tagsRepository.getRootTags()
                val selectedRoots = preferredRoots.mapNotNull { preferred ->
                    rootTags.find { it.name.contains(preferred, ignoreCase = true) }
                }.toMutableList()

                // Adds random other roots until four are chosen or none are left, e.g. three
                // preferred matches plus one random root.
                while (selectedRoots.size < 4) {
                    rootTags.filter { it !in selectedRoots }.randomOrNull()?.let { selectedRoots.add(it) } ?: break
                }

                val allTags = mutableSetOf<Tag>()
                selectedRoots.forEach { rootTag ->
                    allTags.addAll(processRootTag(rootTag))
                }

                // Top-up example: if the roots gave 12 tags, 6 more are drawn at random from
                // direct children of all roots that have an image and are not already chosen.
                if (allTags.size < 18) {
                    val remainingTags = rootTags.flatMap { getChildTags(it) }
                        .filter { it.image != null && it !in allTags }
                        .shuffled()
                        .take(18 - allTags.size)

                    allTags.addAll(remainingTags)
                }

                // The set has already dropped duplicates, so this yields at most 18 distinct tags.
                val finalTags = allTags.shuffled().take(18)

                finalTags.forEach { tag ->
                    tag.image?.let { preloadImage(it) }
                }

                cachedTags.addAll(finalTags)
                cachedTags
            }.also {
                loadingJob = it
            }.await()
            } catch (e: Throwable) {
                // A failed load is dropped so that the next call starts a new one.
                if (loadingJob?.isCancelled == true) {
                    loadingJob = null
                }
                throw e
            }
        }
    }

    private suspend fun getChildTags(tag: Tag): List<Tag> {
        if (!tag.hasChildren) {
            return emptyList()
        }

        // Only tags with hasChildren reach the repository; each result is cached per id, including
        // an empty list.
        childTagsCache[tag.id]?.let { return it }

        val children = tagsRepository.getChildTags(tag.id)
        childTagsCache[tag.id] = children
        return children
    }

    private suspend fun processRootTag(rootTag: Tag): List<Tag> {
        val allTags = mutableSetOf<Tag>()
        val childTags = getChildTags(rootTag)

        // A preferred child counts only if it has children of its own, because those children are
        // where the returned tags come from.
        val selectedChildren = preferredTeams.mapNotNull { preferred ->
            childTags.find { it.name.contains(preferred, ignoreCase = true) }?.takeIf { it.hasChildren }
        }.toMutableList()

        // Aims for two children per root, so each root gives up to 10 grandchildren (5 per child).
        while (selectedChildren.size < 2) {
            childTags.filter { it.hasChildren && it !in selectedChildren }.randomOrNull()?.let { selectedChildren.add(it) } ?: break
        }

        selectedChildren.forEach { childTag ->
            val grandChildren = getChildTags(childTag)
            val selectedGrandChildren = grandChildren
                .filter { it.image != null }
                .shuffled()
                .take(5)
            allTags.addAll(selectedGrandChildren)
        }


        return allTags.toList()
    }

    private fun preloadImage(imageUrl: String) {
        // The request is enqueued and not awaited, and its target callbacks do nothing.
        val imageLoader = ImageLoader.Builder(context).build()
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    // Image loaded successfully
                }

                override fun onError(error: Drawable?) {
                    // Error while loading image
                }

                override fun onStart(placeholder: Drawable?) {
                    // Loading started
                }
            })
            .build()
        imageLoader.enqueue(request)
    }
}
