package com.velrolia.sdk_core.api.entities.request

/**
 * Entries go from least to most forwarding; keep this order if ordinals are compared or stored.
 */
enum class DSADataToPubs {
    // Forwarding not allowed
    IGNORE_TRANSPARENCY,

    // Optional
    OPTIONAL_SEND_TRANSPARENCY,

    // Forward ad buyers or intermediaries
    SEND_TRANSPARENCY,
}
