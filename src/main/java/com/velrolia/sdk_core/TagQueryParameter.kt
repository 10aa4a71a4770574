/*
 * Renders one tag as a query pair: key "tag[key.subKey]", value the tag value's string form.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.request.TagRequest

internal class TagQueryParameter(private val tag: TagRequest.Tag) :
    KeyValue {
    override fun getKey(): String = "tag[${tag.key + "." + tag.subKey}]"
    override fun getValue(): String = tag.value.toString()
}
