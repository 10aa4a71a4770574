/*
 * Joins several identifiers into one source id of the form [and,…], with each item adding its own
 * id, so nested conditions nest in brackets.
 */
package com.ixsafen.blazesdk.data_source

data class AndCondition(
    val items: List<DataSourceIdentifier>,
) : DataSourceIdentifier {
    override fun getSourceId(): String =
        buildString {
            // Example: items Single(x) and Single(y) give "[and,x,y]", and an empty list gives
            // "[and,]".
            append("[and,")
            append(
                items.joinToString(",") { it.getSourceId() },
            )
            append(']')
        }

    override fun toString(): String = "And(items=$items)"
}
