/*
 * Fetches videos, streams and content from two REST APIs and sends like and dislike actions,
 * keeping likeRepository in step. Most methods run their request inside
 * appConnectivity.resumeWhenConnected and return the response's data. The four like methods call
 * the API first and update likeRepository second, so the local record changes only when the
 * request returns without throwing.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.LikeDislike
import at.cyvovio.business.model.data.Video
import at.cyvovio.business.model.data.VideoContent
import at.cyvovio.business.model.data.VideoStream
import at.cyvovio.business.rest.VideoApi
import at.cyvovio.business.rest.VideoStreamApi
import at.cyvovio.util.Page
import javax.inject.Inject

/**
 * Subject: VideoRepositoryImpl.kt
 *
 * Repository implementation for Video
 */

class VideoRepositoryImpl @Inject constructor(
    private val videoApi: VideoApi,
    private val videoStreamAPi: VideoStreamApi,
    private val appConnectivity: AppConnectivity,
    private val likeRepository: LikeRepository
) : VideoRepository {

    /**
     * Get the video stream for a video id.
     */
    override suspend fun getVideoStream(videoId: String): VideoStream {
        return appConnectivity.resumeWhenConnected {
            val result = videoStreamAPi.getVideoStream(videoId)
            // The status match ignores case, so "SUCCESS" also passes; any other status throws
            // IllegalStateException rather than returning the response's data.
            if(result.status.equals("success", true)) {
                result.data
            } else {
                throw IllegalStateException("Failed to fetch video stream for video id: $videoId")
            }
        }
    }

    /**
     * Get all videos for a specific tag.
     */
    override suspend fun getVideosForTag(tagId: String, limit: Int?, page: Int): Page<Video> {
        return appConnectivity.resumeWhenConnected {
            // Only the part before the first dot is parsed: "42.7" gives 42, and "42" without a
            // dot stays 42. A non-numeric prefix makes toLong throw NumberFormatException.
            val id = tagId.substringBefore(".").toLong()
            videoApi.getVideosForTag(id, limit, page)
        }
    }

    /**
     * Get video by video id.
     */
    override suspend fun getVideoById(videoId: String): Video {
        return appConnectivity.resumeWhenConnected {
            videoApi.getVideoById(videoId).data
        }
    }

    /**
     * Get latest videos.
     */
    override suspend fun getLatestVideos(limit: Int?, page: Int): Page<Video> {
        return appConnectivity.resumeWhenConnected {
            videoApi.getLatestVideos(limit, page)
        }
    }

    /**
     * Calls the stream API directly, without resumeWhenConnected, and returns the response's data
     * field.
     */
    override suspend fun videoContent(videoId: String): VideoContent {
        val response = videoStreamAPi.videoContent(videoId)
        return response.data
    }


    override suspend fun likeVideo(videoId: String): LikeDislike {
        return appConnectivity.resumeWhenConnected {
            val response = videoApi.likeVideo(videoId).data
            // Runs only after likeVideo returns, so a failed request leaves the local like status
            // unchanged; true records a like.
            likeRepository.updatePostLikeStatus(videoId, true)
            response
        }
    }

    override suspend fun dislikeVideo(videoId: String): LikeDislike {
        return appConnectivity.resumeWhenConnected {
            val response = videoApi.dislikeVideo(videoId).data
            // false records a dislike for the same video in likeRepository.
            likeRepository.updatePostLikeStatus(videoId, false)
            response
        }
    }

    override suspend fun removeLike(videoId: String): LikeDislike {
        return appConnectivity.resumeWhenConnected {
            val response = videoApi.removeLike(videoId).data
            // Clears only the local like; removeDislike below clears the dislike separately.
            likeRepository.removePostLike(videoId)
            response
        }
    }

    override suspend fun removeDislike(videoId: String): LikeDislike {
        return appConnectivity.resumeWhenConnected {
            val response = videoApi.removeDislike(videoId).data
            likeRepository.removePostDislike(videoId)
            response
        }
    }

}
