/*
 * Declares video operations: loading streams, content and single videos, paging videos by tag or
 * by recency, and setting or removing likes and dislikes, each of which returns a LikeDislike.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.LikeDislike
import at.cyvovio.business.model.data.Video
import at.cyvovio.business.model.data.VideoContent
import at.cyvovio.business.model.data.VideoStream
import at.cyvovio.util.Page

interface VideoRepository {

    suspend fun getVideoStream(videoId: String): VideoStream

    /**
     * Returns all [Video]s for a [Tag] with the [tagId]. The amount of videos you can specify with [limit].
     */
    suspend fun getVideosForTag(tagId: String, limit: Int? = null, page: Int = 1): Page<Video>

    /**
     * Uses the same paging defaults as getVideosForTag: a null limit leaves the page size to the
     * implementation, and page defaults to 1.
     */
    suspend fun getLatestVideos(limit: Int? = null, page: Int = 1): Page<Video>

    suspend fun getVideoById(videoId: String): Video

    suspend fun videoContent(videoId: String): VideoContent

    suspend fun dislikeVideo(videoId: String): LikeDislike

    suspend fun removeDislike(videoId: String): LikeDislike

    suspend fun likeVideo(videoId: String): LikeDislike

    suspend fun removeLike(videoId: String): LikeDislike

}
