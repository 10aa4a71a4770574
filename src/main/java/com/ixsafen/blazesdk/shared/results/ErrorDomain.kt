/*
 * Lists the SDK areas that ErrorDetailMessage and createError tag an error with.
 */
package com.ixsafen.blazesdk.shared.results

/** The part of the SDK an error comes from. */
enum class ErrorDomain {
    GENERAL,
    INITIALIZATION,
    CONTENT_PREPARATION,
    PLAYER,
    CONTAINER,
    ENTRY_POINT,
    UNIVERSAL_LINK,
    USER_MANAGEMENT,
    DATA_STORAGE,
}
