/*
 * Declares exactly two fixed origin values, HOME and RESULTS.
 */
package at.cyvovio.features.search

enum class SearchOrigin {
    HOME,
    RESULTS
}
