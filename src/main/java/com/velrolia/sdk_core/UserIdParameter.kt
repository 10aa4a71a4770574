/*
 * Maps a user ID to a query parameter keyed "userid[key]" that carries its value.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.request.UserIdType

internal class UserIdParameter(private val userIdType: UserIdType) : KeyValue {
    override fun getKey(): String = "userid[${userIdType.key}]"

    override fun getValue(): String = userIdType.value
}
