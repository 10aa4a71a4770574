/*
 * Holds one video or livestream entry, decoded from JSON by a Moshi-generated adapter or by
 * kotlinx serialization, with the `OffsetDateTimeSerializer` handling the two timestamps. The
 * class also implements `Parcelable` by hand, so it can be passed between Android components.
 * `writeToParcel` and `Creator.createFromParcel` must read and write the exact same field
 * sequence. Display helpers are computed lazily on first access. The companion builds randomized
 * fixtures for previews and tests.
 */
package at.cyvovio.business.model.data

import android.os.Parcel
import android.os.Parcelable
import at.cyvovio.business.model.data.results.Sport
import at.cyvovio.business.serialization.OffsetDateTimeSerializer
import at.cyvovio.ui.formats.DefaultFormats
import at.cyvovio.ui.utils.LoremIpsum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "id")
    val id: Long = 0L,
    @Json(name = "entityId")
    val entityId: String = "",
    @Json(name = "publishedAt")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val publishedAt: OffsetDateTime = OffsetDateTime.now(),
    @Json(name = "title")
    val title: String = "",
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "commentCount")
    val commentCount: Int = 0,
    @Json(name = "likes")
    val likes: Int = 0,
    @Json(name = "dislikes")
    val dislikes: Int = 0,
    @Json(name = "videoLength")
    val videoLength: Int? = null,
    @Json(name = "videoType")
    val videoType: String? = null,
    @Json(name = "videoCategory")
    val videoCategory: String = "",
    @Json(name = "tags")
    val tags: List<Tag> = listOf(),
    @Json(name = "videoSport")
    val videoSport: Sport? = null,
    @Json(name = "embedSpotify")
    val embedSpotify: String? = null,
    @Json(name = "embedApple")
    val embedApple: String? = null,
    @Json(name = "isLivestream")
    val isLivestream: Boolean = false,
    @Json(name = "isLive")
    val isLive: Boolean = false,
    @Json(name = "liveAt")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val liveAt: OffsetDateTime? = null,
    @Json(name = "matchId")
    val matchId: Long? = null,
) : Parcelable {

    // Negative lengths yield null, and the hour part appears only when non-zero. For example, 3725
    // seconds gives 1 hour, 2 minutes and 5 seconds, so "01:02:05", while 125 seconds gives
    // "02:05".
    val formattedVideoLength: String? by lazy {
        videoLength?.let { totalSeconds ->
            when {
                totalSeconds < 0 -> null
                else -> {
                    val hours = totalSeconds / 3600
                    val minutes = (totalSeconds % 3600) / 60
                    val seconds = totalSeconds % 60
                    if (hours > 0) {
                        String.format(DefaultFormats.locale, "%02d:%02d:%02d", hours, minutes, seconds)
                    } else {
                        String.format(DefaultFormats.locale, "%02d:%02d", minutes, seconds)
                    }
                }
            }
        }
    }

    // Only null counts as absent, so an empty embed string still makes this true; the fixture
    // defaults of "" therefore report a podcast.
    val isPodcastAvailable: Boolean by lazy {
        embedApple != null || embedSpotify != null
    }

    // `replace` removes every occurrence, not just a leading prefix, so "video_123" becomes "123"
    // and "livestream_abc" becomes "abc".
    val videoEntityId: String by lazy {
        entityId
            .replace("video_", "")
            .replace("livestream_", "")
    }

    override fun describeContents(): Int = 0

    // The write order here is the parcel layout and must match the reads in `Creator` one for one.
    // Nullable strings go through `writeString`, which carries null itself.
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeLong(id)
        dest.writeString(entityId)
        dest.writeSerializable(publishedAt)
        dest.writeString(title)
        dest.writeString(image)
        dest.writeString(description)
        dest.writeString(link)
        dest.writeString(type)
        dest.writeInt(commentCount)
        dest.writeInt(likes)
        dest.writeInt(dislikes)
        // Nullable numbers are written as a presence flag (1 or 0) followed by the value only when
        // present, so the reader knows whether to consume a second slot.
        videoLength?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(videoType)
        dest.writeString(videoCategory)
        // The tag count is written first so the reader can size the list before reading that many
        // parcelables.
        dest.writeInt(tags.size)
        tags.forEach { dest.writeParcelable(it, flags) }
        // `Sport` is written inline without its class name, which is why the reader calls
        // `Sport.CREATOR` directly instead of `readParcelable`.
        videoSport?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(embedSpotify)
        dest.writeString(embedApple)
        dest.writeInt(if (isLivestream) 1 else 0)
        dest.writeInt(if (isLive) 1 else 0)
        dest.writeSerializable(liveAt)
        matchId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<Video> {
        /**
         * Named arguments are evaluated in the order written, so this sequence consumes the parcel
         * in the same order as `writeToParcel`. Fields that are non-null in the constructor are
         * asserted with `!!`, so a null read there throws.
         */
        override fun createFromParcel(parcel: Parcel): Video = Video(
            id = parcel.readLong(),
            entityId = parcel.readString()!!,
            publishedAt = parcel.readSerializable() as OffsetDateTime,
            title = parcel.readString()!!,
            image = parcel.readString(),
            description = parcel.readString()!!,
            link = parcel.readString()!!,
            type = parcel.readString()!!,
            commentCount = parcel.readInt(),
            likes = parcel.readInt(),
            dislikes = parcel.readInt(),
            videoLength = if (parcel.readInt() == 0) null else parcel.readInt(),
            videoType = parcel.readString(),
            videoCategory = parcel.readString()!!,
            tags = List(parcel.readInt()) { parcel.readParcelable<Tag>(Tag::class.java.classLoader)!! },
            videoSport = if (parcel.readInt() == 0) null else Sport.CREATOR.createFromParcel(parcel),
            embedSpotify = parcel.readString(),
            embedApple = parcel.readString(),
            isLivestream = (parcel.readInt() != 0),
            isLive = (parcel.readInt() != 0),
            liveAt = parcel.readSerializable() as OffsetDateTime?,
            matchId = if (parcel.readInt() == 0) null else parcel.readLong(),
        )

        /**
         * Required by `Parcelable.Creator`; returns an array of `size` nulls.
         */
        override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = Video.Creator()

        /**
         * Every argument has a default, and each default is drawn at random per call. For example,
         * `videoLength` lies in 60..3600, so the formatted length is "MM:SS" except at exactly
         * 3600, which gives "01:00:00".
         */
        fun fixture(
            id: Long = (10000..99999).random().toLong(),
            entityId: String = "video_${UUID.randomUUID()}",
            publishedAt: OffsetDateTime = OffsetDateTime.now(),
            title: String = LoremIpsum.long(),
            image: String? = null,
            description: String = LoremIpsum.short(),
            link: String = "https://example.com/video",
            type: String = "video",
            commentCount: Int = (0..100).random(),
            likes: Int = (0..1000).random(),
            dislikes: Int = (0..500).random(),
            videoLength: Int = (60..3600).random(),
            videoType: String = "SampleType",
            videoCategory: String = "SampleCategory",
            tags: List<Tag> = listOf(),
            videoSport: Sport? = Sport.FUSSBALL,
            embedSpotify: String? = "",
            embedApple: String? = "",
            isLivestream: Boolean = false,
            isLive: Boolean = false,
            liveAt: OffsetDateTime? = null,
            matchId: Long? = null,
        ) = Video(
            id,
            entityId,
            publishedAt,
            title,
            image,
            description,
            link,
            type,
            commentCount,
            likes,
            dislikes,
            videoLength,
            videoType,
            videoCategory,
            tags,
            videoSport,
            embedSpotify,
            embedApple,
            isLivestream,
            isLive,
            liveAt,
            matchId,
        )

        /**
         * Each element calls `fixture()` separately, so ids and counts differ between items. A
         * count of 0 gives an empty list, and a negative count throws `IllegalArgumentException`.
         */
        fun fixtures(count: Int = 3) = List(count) { fixture() }
    }
}
