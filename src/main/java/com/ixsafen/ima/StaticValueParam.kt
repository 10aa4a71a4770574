/*
 * Pairs one key with one value; data-class equality compares both.
 */
package com.ixsafen.ima

data class StaticValueParam(val key: String, val value: String)
