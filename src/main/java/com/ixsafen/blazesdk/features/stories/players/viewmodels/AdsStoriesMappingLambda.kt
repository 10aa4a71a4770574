package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.models.ui.toPlayerModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl

/**
 * STORIES-specific lambda for StoryPlayerViewModel that maps the stories of the current source
 * to player models and hands them to the view model together with the ads configuration.
 */
internal class AdsStoriesMappingLambda(
    private val viewModel: StoryPlayerViewModel,
    private val adsConfig: BlazeStoriesAdsConfigType
) {
    /**
     * Replaces the view model's stories with the current source's stories mapped to player models,
     * in repository order, together with the ads config.
     */
    suspend operator fun invoke() {
        viewModel.setPlaylistsWithAds(
            playlists = StoriesRepositoryImpl.getStories(
                viewModel.entryId,
            ).map { storyModel ->
                storyModel.toPlayerModel()
            },
            adsConfigType = adsConfig,
        )
    }
}
