/*
 * Extension on StoriesPlayerFragment that, while the fragment is started, handles each
 * auto-advance signal by trying to move the pager to the next story. It then reports to the
 * listeners that auto-advance started, or that progress completed.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StoriesPlayerFragment.collectStoryAutoAdvanceWhileStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.autoAdvanceFlow.collectLatest {
            val didMoveNext = binding?.pager?.moveToNext()
            // With storiesSize 5, selected index 4 gives CHAIN and index 2 gives STORY.
            val completeEventType = if (viewModel.selectedStoryIndex.value == storiesSize - 1) {
                BlazeCompleteEventType.CHAIN
            } else {
                BlazeCompleteEventType.STORY
            }
            if (didMoveNext == true && isCurrentPage()) {
                // storiesPlayerListener gets only the type, and only when this call yields null,
                // as happens when listener is null.
                listener?.storyDidStartAutoAdvance(
                    BlazeAutoAdvanceEventData(
                        type = completeEventType,
                        storyUUID = currentStory?.uuid ?: "",
                        storyTitle = currentStory?.title,
                    )
                ) ?: storiesPlayerListener?.storyDidStartAutoAdvance(completeEventType)
                durationListener?.storyDidStartAutoAdvance(
                    BlazeAutoAdvanceEventData(
                        type = completeEventType,
                        storyUUID = currentStory?.uuid ?: "",
                        storyTitle = currentStory?.title,
                    )
                )
            } else {
                // The pager did not move, or this page is not current.
                listener?.storyDidCompleteProgress(completeEventType)
                storiesPlayerListener?.storyDidCompleteProgress(completeEventType)
            }
        }
    }
}
