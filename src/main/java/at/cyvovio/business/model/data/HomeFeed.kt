/*
 * Every lane defaults to an empty list, so JSON that lacks a lane still builds a HomeFeed, under
 * both Moshi's generated adapter and kotlinx.serialization. fixture() fills all five lanes through
 * News.fixtures(3).
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * The news lanes of the home screen, top to bottom.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class HomeFeed(
    @Json(name = "heroNews") val heroNews: List<News> = emptyList(),
    @Json(name = "topNews") val topNews: List<News> = emptyList(),
    @Json(name = "moreForYou") val moreForYou: List<News> = emptyList(),
    @Json(name = "mostRead") val mostRead: List<News> = emptyList(),
    @Json(name = "moreNews") val moreNews: List<News> = emptyList(),
) {
    companion object {
        fun fixture() = HomeFeed(News.fixtures(3), News.fixtures(3), News.fixtures(3), News.fixtures(3), News.fixtures(3))
    }
}
