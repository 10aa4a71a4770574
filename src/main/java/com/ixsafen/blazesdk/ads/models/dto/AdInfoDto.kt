/*
 * Parses the server's ad placement with Gson and maps it to the UI model, replacing missing
 * strings and context with empty values.
 */
package com.ixsafen.blazesdk.ads.models.dto

import com.ixsafen.blazesdk.ads.models.ui.AdInfoType
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.google.gson.annotations.SerializedName

/** The ad placement the server attaches to content, or as the default of a list. */
internal data class AdInfoDto(
    @SerializedName("googleAdManagerId") val googleAdManagerId: String? = null,
    @SerializedName("adUnitId") val adUnitId: String? = null,
    @SerializedName("formatId") val formatId: String? = null,
    @SerializedName("context") val context: Map<String, String>? = null,
    @SerializedName("type") val type: AdInfoType? = null,
    @SerializedName("tag") val tag: String? = null,
)

internal object AdInfoMapper {
    /** Null when the server named no ad type. */
    @JvmStatic
    fun toAdInfoModel(dto: AdInfoDto): BlazeAdInfoModel? = dto.type?.let { type ->
        BlazeAdInfoModel(
            googleAdManagerId = dto.googleAdManagerId.orEmpty(),
            adUnitId = dto.adUnitId.orEmpty(),
            formatId = dto.formatId.orEmpty(),
            context = dto.context.orEmpty(),
            type = type,
            tag = dto.tag,
        )
    }
}
