/*
 * Bundles the redirect resolver and the target URL handler that tap handling uses together.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.services.event_handler.TargetURLHandler

internal class RedirectContext(
    val adRedirectHandler: AdRedirectHandler,
    val targetURLHandler: TargetURLHandler
)
