package de.daltalix.lib.iomb

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * returns the first element or signals a [NoSuchElementException] if the Observable is empty
 */
internal fun <T : Any> Observable<T>.firstOrError(): Single<T> = take(1).singleOrError()

/**
 * @receiver pair with first element set to null and second set to first element of the receiver
 */
internal fun <T : Any> Observable<T>.pairwise(): Observable<Pair<T?, T?>> = scan(Pair<T?, T?>(null, null), { pair, second -> Pair(pair.second, second) }).skip(1).map { it }

/**
 * Passes an item on only if [check] against the previous item returns true; the first item always passes.
 */
internal fun <T : Any, V : Any> Observable<T>.distinctUntilChanged(check: (T?, T?) -> Boolean = { it1, it2 -> it1 != it2 }): Observable<V> =
  pairwise().filter { pair -> pair.first?.let { check(it, pair.second) } ?: true }.map { pair -> pair.second as V }
