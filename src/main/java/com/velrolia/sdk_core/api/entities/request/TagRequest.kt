/*
 * Wraps a list of tags, each with a key, a sub-key and an optional value that defaults to null.
 */
package com.velrolia.sdk_core.api.entities.request

internal data class TagRequest(
    val tags: List<Tag>
) {
    internal data class Tag(
        val key: String,
        val subKey: String,
        val value: String? = null
    )
}
