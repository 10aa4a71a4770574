/*
 * Acts on a target URL; by default every URL counts as valid.
 */
package com.velrolia.sdk_core.api.services.event_handler

interface TargetURLHandler {
    fun isValidURL(url: String): Boolean = true
    fun handleURL(url: String)
}
