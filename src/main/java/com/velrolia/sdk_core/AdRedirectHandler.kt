/*
 * Follows the redirects of a tap URL through a connector built from the SDK helper, and returns
 * the address where they end.
 */
package com.velrolia.sdk_core

/**
 * Resolves a tap URL to the address its redirects end at.
 */
internal class AdRedirectHandler(private val helper: SdkHelper) {
    fun getFinalDestination(url: String): String = RedirectFollower(url, ConnectorHolder(helper)).follow()
}
