package com.ixsafen.blazesdk.app_configurations.models.universal_links

import com.google.gson.annotations.SerializedName

/**
 * Data Transfer Object (DTO) for sharing copy.
 * This class is responsible for mapping the JSON response to a Kotlin object
 * using Gson's SerializedName annotations.
 */
internal data class SharingCopyDto(

    @SerializedName("story")
    val story: String?,

    @SerializedName("moment")
    val moment: String?,

    @SerializedName("video")
    val video: String?
)
