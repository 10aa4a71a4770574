/*
 * An ErrorResponse2 with a nullable code; its message and cause override the base type's members.
 */
package com.ixsafen.blazesdk.utils.models.internal_response

internal data class UserManagementFailure(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResponse2()
