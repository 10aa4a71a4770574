/*
 * Test helpers that wait by driving Robolectric's main looper in small steps until a condition
 * holds, with a ten-second wall-clock limit. awaitOffMain and awaitView both wait through
 * awaitUntil, so whatever they wait for must be moved on by the main looper or by another thread.
 * findView is the depth-first search that awaitView repeats on each round.
 */
package at.cyvovio.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Lets the main looper run (callbacks, view model coroutines, delays on its clock) until [condition] holds, 10 s at most. */
fun awaitUntil(condition: () -> Boolean) {
    // The limit is measured in wall-clock time, not on the looper's clock, which idleFor moves on
    // by its own amount each round.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Each round moves the main looper's clock on by 10 ms and runs whatever falls due by
        // then. A 30 s delay would take 3000 rounds, and at 5 ms or more each that is over 15 s,
        // past the limit, so longer delays must be idled for explicitly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // The sleep gives other threads, such as IO coroutines and the local HTTP server, time to
        // progress between rounds.
        Thread.sleep(5)
    }
}

/** Runs [block] off the main thread while the main looper runs, and gives its result. */
fun <T> awaitOffMain(block: suspend () -> T): T {
    // The block runs on the IO dispatcher, so it can wait on work posted to the main looper while
    // awaitUntil keeps that looper turning.
    val job = CoroutineScope(Dispatchers.IO).async { block() }
    awaitUntil { job.isCompleted }
    // The job has already completed, so runBlocking returns at once, and await rethrows the
    // block's exception if it failed.
    return runBlocking { job.await() }
}

/** Waits (as [awaitUntil]) for a view of type [T] under [root] that meets [condition], and gives it. */
inline fun <reified T : View> awaitView(root: View, crossinline condition: (T) -> Boolean): T {
    var found: T? = null
    // The predicate checks the type before calling condition, so the cast never fails. found is
    // overwritten on each round, and the lambda reports whether this round found a view.
    awaitUntil { found = findView(root) { it is T && condition(it) } as T?; found != null }
    // awaitUntil returns only after a round that set found, and throws on timeout, so found is
    // non-null here.
    return found!!
}

/** The first view under [view], itself included, that meets [predicate]. */
fun findView(view: View, predicate: (View) -> Boolean): View? = when {
    predicate(view) -> view
    // The search is depth-first with children in index order, so the first match in layout order
    // wins, and a matching parent is returned before its children are looked at.
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), predicate) }
    else -> null
}
