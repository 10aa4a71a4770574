/*
 * Enumerates four DSA requirement levels, from NOT_REQUIRED up to REQUIRED_FOR_ONLINE_PLATFORM.
 */
package com.velrolia.sdk_core.api.entities.request

 enum class DSARequirement {
    NOT_REQUIRED,
    SUPPORTED,
    REQUIRED,
    REQUIRED_FOR_ONLINE_PLATFORM
}
