package com.ixsafen.blazesdk.app_configurations.models.universal_links

import com.google.gson.annotations.SerializedName

/**
 * Data Transfer Object (DTO) for universal links configuration.
 * This class is responsible for mapping the JSON response to a Kotlin object
 * using Gson's SerializedName annotations.
 *
 * @property sharingCopy The sharing copy configuration.
 * @property sharingPath The sharing paths configuration.
 * @property shareDomain The domain used for universal links.
 * @property shareProtocol The protocol used for universal links.
 * @property validProtocols The list of valid protocols for universal links.
 */
internal data class UniversalLinksConfigurationDto @JvmOverloads constructor(

    @SerializedName("sharingCopy")
    val sharingCopy: SharingCopyDto? = null,

    @SerializedName("sharingPath")
    val sharingPath: SharingPathDto? = null,

    @SerializedName("shareDomain")
    val shareDomain: String? = null,

    @SerializedName("shareProtocol")
    val shareProtocol: String? = null,

    @SerializedName("validProtocols")
    val validProtocols: List<String>? = null
)
