package com.ixsafen.blazesdk.app_configurations.models.universal_links

/**
 * Data Transfer Object (DTO) for sharing paths.
 */
internal data class SharingPathDto(

    val story: String?,

    val moment: String?,

    val video: String?
)
