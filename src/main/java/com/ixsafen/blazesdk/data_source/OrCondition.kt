/*
 * Joins several identifiers into one source id of the form [or,…], with each item adding its own
 * id, so nested conditions nest in brackets.
 */
package com.ixsafen.blazesdk.data_source

data class OrCondition(
    val items: List<DataSourceIdentifier>,
) : DataSourceIdentifier {
    override fun getSourceId(): String =
        buildString {
            // Example: Single(a) and And([Single(b)]) give "[or,a,[and,b]]", and an empty list
            // gives "[or,]".
            append("[or,")
            append(
                items.joinToString(",") { it.getSourceId() },
            )
            append(']')
        }

    override fun toString(): String = "Or(items=$items)"
}
