/*
 * Lets a tag and its videos be serialized with kotlinx and passed as an Android Parcelable;
 * writeToParcel writes tag, video count and videos, and CREATOR must read them back in that order.
 */
package at.cyvovio.features.mediaLibrary.videoSearch

import android.os.Parcel
import android.os.Parcelable
import at.cyvovio.business.model.data.Tag
import at.cyvovio.business.model.data.Video
import kotlinx.serialization.Serializable

@Serializable
data class TagWithVideos(
    val tag: Tag,
    val videos: List<Video>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(tag, flags)
        // The count tells createFromParcel how many videos to read, since they are written inline.
        dest.writeInt(videos.size)
        videos.forEach { video ->
            video.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagWithVideos> {
            override fun createFromParcel(parcel: Parcel): TagWithVideos {
                // The tag is assumed non-null; a null read throws here.
                val tag = parcel.readParcelable<Tag>(Tag::class.java.classLoader)!!
                val videosSize = parcel.readInt()
                val videos = ArrayList<Video>(videosSize)
                repeat(videosSize) {
                    // Reads each video directly, matching the unwrapped writeToParcel calls above.
                    videos.add(Video.CREATOR.createFromParcel(parcel))
                }
                return TagWithVideos(tag, videos)
            }

            override fun newArray(size: Int): Array<TagWithVideos?> {
                return arrayOfNulls(size)
            }
        }

    }
}
