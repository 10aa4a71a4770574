/*
 * Holds a tag as a data class that works with Moshi, Parcelable and kotlinx serialization, and
 * whose constructor defaults fill any field that is absent. Its sport is worked out lazily on
 * first access. An extension function picks the image for the current theme and falls back to
 * another image only in dark mode. Fixture helpers build fully filled instances with random ids.
 */
package at.cyvovio.business.model.data

import android.os.Parcel
import android.os.Parcelable
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.ui.utils.LoremIpsum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * [sport] is the matching sport of this tag if existing: [sportFromTag] if set,
 * otherwise derived from the first segment of [categorisation].
 */
@Suppress("ConstructorParameterNaming")
@Serializable
@Parcelize
@JsonClass(generateAdapter = true)
data class Tag(
    @Json(name = "categorisation")
    val categorisation: String? = null,
    @Json(name = "entityId")
    val entityId: String? = null,
    @Json(name = "hasChildren")
    val hasChildren: Boolean = false,
    @Json(name = "id")
    val id: String = "",
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "imageDark")
    val imageDark: String? = null,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "parentId")
    val parentId: String? = null,
    @Json(name = "priority")
    val priority: Int = 0,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "topics")
    val topics: List<Topic>? = null,
    @Json(name = "hasVideos")
    val hasVideos: Boolean? = null,
    @Json(name = "hasData")
    val hasData: Boolean? = null,
    @Json(name = "sport")
    val sportFromTag: Sport? = null,
    @Json(name = "description")
    val description: String? = null
) : Parcelable {
    /**
     * This is a body property, not a constructor parameter, so it is left out of equals, copy and
     * parcelling and is computed at most once per instance. Example: with sportFromTag null and
     * categorisation "a/b", the segment "a" goes to Sport.fromValue. A null categorisation gives
     * null.
     */
    val sport by lazy {
        val comp = sportFromTag?.let { it }
        if (comp != null) comp else {
            val sportString = categorisation?.split("/")?.takeIf { it.isNotEmpty() }
            sportString?.let { Sport.fromValue(sportString.first()) }
        }
    }

    companion object {
        /**
         * Each call draws fresh UUIDs for id, entityId and parentId, so two fixtures with the same
         * name still differ.
         */
        fun fixture(name: String = LoremIpsum.short()): Tag {
            return Tag(
                id = UUID.randomUUID().toString(),
                name = name,
                categorisation = LoremIpsum.short(),
                entityId = UUID.randomUUID().toString(),
                hasChildren = true,
                image = null,
                imageDark = null,
                parentId = UUID.randomUUID().toString(),
                priority = 0,
                type = LoremIpsum.short(),
                topics = Topic.fixtures(3),
                hasVideos = true,
                hasData = true,
                sportFromTag = Sport.FUSSBALL,
                description = LoremIpsum.medium(),
            )
        }

        fun fixtures(count: Int) = List(count) { fixture() }
    }
}

/**
 * Dark mode returns imageDark unless it is null or empty, and in that case returns image, which
 * may itself be null. Light mode returns image and never looks at imageDark.
 */
fun Tag.getThemeSpecificImage(isDarkMode: Boolean): String? =
    if (isDarkMode) {
        imageDark.let { if (imageDark.isNullOrEmpty()) image else imageDark }
    } else {
        image
    }
