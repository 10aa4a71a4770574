/*
 * Holds a lineup jersey's colours and pattern flags as a data class; Moshi's generated adapter
 * maps it from snake_case JSON keys, while kotlinx.serialization, which ignores those @Json names,
 * would use the Kotlin property names.
 */
package at.cyvovio.business.model.data.lineup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so JSON missing any key still decodes.
 */
@JsonClass(generateAdapter = true)
@Serializable
data class Jersey(
    @Json(name = "base")
    val base: String? = null,
    @Json(name = "horizontal_stripes")
    val horizontalStripes: Boolean? = null,
    @Json(name = "number")
    val number: String? = null,
    @Json(name = "shirt_type")
    val shirtType: String? = null,
    @Json(name = "sleeve")
    val sleeve: String? = null,
    @Json(name = "sleeve_detail")
    val sleeveDetail: String? = null,
    @Json(name = "split")
    val split: Boolean? = null,
    @Json(name = "squares")
    val squares: Boolean? = null,
    @Json(name = "stripes")
    val stripes: Boolean? = null,
    @Json(name = "type")
    val type: String? = null,
) {

    companion object {

        /**
         * Builds a fixed sample with hex colour strings and only stripes set true among the
         * pattern flags.
         */
        fun fixture() = Jersey(
            base = "#FF0000",
            horizontalStripes = false,
            number = "#FFFFFF",
            shirtType = "CLUB",
            sleeve = "#FF0000",
            sleeveDetail = "#FFFFFF",
            split = false,
            squares = false,
            stripes = true,
            type = "HOME",
        )
    }
}
