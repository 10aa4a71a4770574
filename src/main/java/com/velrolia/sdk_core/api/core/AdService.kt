package com.velrolia.sdk_core.api.core

import com.velrolia.sdk_core.api.entities.exception.AdError
import com.velrolia.sdk_core.api.entities.exception.AdResult
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs block only when this flag is true; otherwise returns AdError.Configuration without calling
 * block at all.
 */
internal suspend inline fun <reified T> AtomicBoolean.performIfConfigured(
    block: suspend () -> AdResult<out T>
): AdResult<out T> = if (this.get()) {
    block()
} else {
    AdResult.Error(AdError.Configuration)
}
