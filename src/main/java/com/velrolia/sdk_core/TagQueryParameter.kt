package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.request.TagRequest

internal class TagQueryParameter(private val tag: TagRequest.Tag) :
    KeyValue {
    /**
     * Example: key "a" with subKey "b" gives "tag[a.b]".
     */
    override val key: String
        get() = "tag[${tag.key + "." + tag.subKey}]"
    override val value: String
        get() = tag.value
}
