/*
 * Topic holds a required key, an optional name and an optional selected flag, and can be read from
 * JSON through Moshi or kotlinx serialization. As a Parcelable, writeToParcel and CREATOR must use
 * the same field order: key, name, then a presence int followed by the selected value when
 * present. Fixtures build unselected topics with short placeholder text.
 */
package at.cyvovio.business.model.data

import android.os.Parcel
import android.os.Parcelable
import at.cyvovio.ui.utils.LoremIpsum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Serializable
data class Topic(
    @Json(name = "key") val key: String = "",
    @Json(name = "name") val name: String? = null,
    @Json(name = "selected") val selected: Boolean? = null,
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Topic> = object : Parcelable.Creator<Topic> {
            override fun createFromParcel(source: Parcel) = Topic(
                source.readString()!!,
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<Topic?>(size)
        }

        fun fixture(): Topic {
            return Topic(LoremIpsum.short(), LoremIpsum.short(), false)
        }

        fun fixtures(count: Int): List<Topic> {
            val resp = ArrayList<Topic>(count)

            for (i in 0 until count) resp.add(Topic.fixture())

            return resp
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(name)

        if (selected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (selected) 1 else 0)
        }
    }
}
