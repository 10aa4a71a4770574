package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.shared.results.createError

/**
 * STORIES-specific lambda for StoryPlayerViewModel that opens a story.
 * The cached story with the requested ID for the current source is opened; if there is none,
 * the story is fetched by its ID and opened.
 */
internal class FetchAndOpenStoryLambda(
    private val storyId: String?,
    private val viewModel: StoryPlayerViewModel,
    private val sourceId: String?,
    private val adsConfig: BlazeStoriesAdsConfigType
) {
    suspend operator fun invoke() {
        // Without a storyId nothing is opened, even if cached stories exist.
        val id = storyId ?: return
        // The cached story for the source whose ID matches storyId is opened.
        // Fetching by ID happens only when no cached story matches.
        val story = StoriesRepositoryImpl.getStories(
            viewModel.entryId,
        ).firstOrNull { it.id == id }

        story?.let {
            viewModel.openStory(
                data = it,
                playableId = sourceId,
                adsConfigType = adsConfig,
            )
        } ?: viewModel.run {
            // Fetches only this ID with a forced refresh. An empty result and a fetch error are
            // both thrown as RuntimeException out of invoke.
            StoriesRepositoryImpl.fetchStories(
                type = BlazeDataSourceType.Ids(listOf(id)),
                entryId = entryId,
                queryParams = null,
                broadcasterId = broadcasterId,
                shouldOrderWidgetByReadStatus = false,
                forceAdShow = false,
            ).onContentList<List<StoryModel>>(
                body = { data ->
                    val modelStory = data.firstOrNull() ?: throw RuntimeException(
                        createError(ErrorDomain.PLAYER, ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE)
                            .toString()
                    )

                    openStory(
                        data = modelStory,
                        playableId = this@FetchAndOpenStoryLambda.sourceId,
                        adsConfigType = adsConfig,
                    )
                },
            ).onError { error ->
                throw RuntimeException(error.message, error.exception)
            }
        }
    }
}
