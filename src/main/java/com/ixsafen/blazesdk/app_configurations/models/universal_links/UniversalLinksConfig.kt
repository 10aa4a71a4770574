/*
 * Maps the server's link DTO to a config whose strings and lists are never null: missing text
 * becomes empty and missing protocols become an empty list. Absent copy or path blocks stay null.
 */
package com.ixsafen.blazesdk.app_configurations.models.universal_links

/** How links to stories, moments and videos are built and recognised. */
internal data class UniversalLinksConfig(
    val deepLinkScheme: String,
    val deepLinkHost: String,
    val domains: List<String>,
    val sharingCopyData: SharingCopyData?,
    val sharingPathData: SharingPathData?,
)

/**
 * shareProtocol becomes the scheme, shareDomain the host, and validProtocols the domains.
 */
internal fun UniversalLinksConfigurationDto.toUniversalLinksConfig() = UniversalLinksConfig(
    deepLinkScheme = shareProtocol.orEmpty(),
    deepLinkHost = shareDomain.orEmpty(),
    domains = validProtocols.orEmpty(),
    sharingCopyData = sharingCopy?.let { SharingCopyData(it.story.orEmpty(), it.moment.orEmpty(), it.video.orEmpty()) },
    sharingPathData = sharingPath?.let { SharingPathData(it.story.orEmpty(), it.moment.orEmpty(), it.video.orEmpty()) },
)
