package com.ixsafen.blazesdk.interactions.models.dto

import com.google.gson.annotations.SerializedName

/** An interaction as the server sends it with a moment or story page. */
internal data class InteractionDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("htmlUrl") val htmlUrl: String? = null,
    @SerializedName("topOffset") val topOffset: Float? = null,
    @SerializedName("startOffset") val startOffset: Float? = null,
    @SerializedName("relativeHeight") val relativeHeight: Float? = null,
    @SerializedName("relativeWidth") val relativeWidth: Float? = null,
    @SerializedName("designOverrides") val designOverrides: String? = null,
    @SerializedName("initData") val initData: String? = null,
)
