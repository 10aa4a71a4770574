package at.cyvovio.extensions

/** Finds the first element matching the specified [predicate], removes it and returns it. */
inline fun <T> MutableCollection<T>.findAndConsumeIf(predicate: (T) -> Boolean): T? {
    val iterator = iterator()
    for (element in iterator) {
        if (predicate(element)) {
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // loop.
            iterator.remove()
            return element
        }
    }
    return null
}

/** Finds a random element in the collection, removes it and returns it. */
fun <T> MutableCollection<T>.consumeRandom(): T? {
    // Shuffling and then picking at random draws twice; on an empty collection the result is null.
    val element = shuffled().randomOrNull()
    remove(element)
    return element
}
