/*
 * Rewrites request URLs to a configured test server, or passes them through unchanged.
 */
package at.cyvovio.application.injection

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The one setting that points the app's hosts at another server: when the system property
 * `cyvovio.backend` holds an origin (for example `http://127.0.0.1:8080`), [url] comes back with that
 * scheme, host and port in place of its own; unset, every URL stays as the code names it.
 */
fun backendUrl(url: String): String {
    // When the property is unset or unparseable, url comes back untouched.
    val backend = System.getProperty("cyvovio.backend")?.toHttpUrlOrNull() ?: return url
    // Path and query survive; a malformed url throws here.
    return url.toHttpUrl().newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build().toString()
}
