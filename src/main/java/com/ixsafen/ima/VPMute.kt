/*
 * Wraps a single key string, with data-class equality and copy.
 */
package com.ixsafen.ima

data class VPMute(val key: String)
