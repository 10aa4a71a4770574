/*
 * Holds a single order, MANUAL, whose value is the exact string sent.
 */
package com.ixsafen.blazesdk.data_source

/** Order of the items a data source returns; [value] is what the server reads. */
enum class BlazeOrderType(val value: String) {
    MANUAL("Manual"),
}
