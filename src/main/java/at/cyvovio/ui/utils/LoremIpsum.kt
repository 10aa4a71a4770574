/*
 * Gives fixed filler text, cut to a number of words for the shorter lengths.
 */
package at.cyvovio.ui.utils

/**
 * Filler text of three lengths for previews and fixtures; each call returns the same text.
 */
object LoremIpsum {
    private const val TEXT =
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt " +
            "ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation " +
            "ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in " +
            "reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur."

    fun short(): String = words(4)

    fun medium(): String = words(16)

    fun long(): String = TEXT

    /**
     * Splits on single spaces and keeps punctuation: short gives Lorem ipsum dolor sit, medium
     * ends at et, and a count above the word count returns every word.
     */
    private fun words(count: Int) = TEXT.split(" ").take(count).joinToString(" ")
}
