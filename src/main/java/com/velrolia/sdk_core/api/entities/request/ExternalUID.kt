/*
 * Holds an identifier string plus an optional stability flag, null when omitted.
 */
package com.velrolia.sdk_core.api.entities.request

class ExternalUID(
    val uid: String,
    val isStable: Boolean? = null
)
