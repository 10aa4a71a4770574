/*
 * Wraps one raw string, which is returned unchanged as the source id.
 */
package com.ixsafen.blazesdk.data_source

data class SingleCondition(
    val value: String,
) : DataSourceIdentifier {
    override fun getSourceId(): String = value

    override fun toString(): String = "Single(value=$value)"
}
