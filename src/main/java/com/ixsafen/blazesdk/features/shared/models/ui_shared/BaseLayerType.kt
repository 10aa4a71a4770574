package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.google.gson.annotations.SerializedName

/**
 * Enum representing the types of base layers that can be used.
 */
enum class BaseLayerType(val value: String) {
    /**
     * Represents the video base layer type.
     */
    @SerializedName("Video")
    VIDEO("Video"),

    /**
     * Represents the image base layer type.
     */
    @SerializedName("Image")
    IMAGE("Image")
}
