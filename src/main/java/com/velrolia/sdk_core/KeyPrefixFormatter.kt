package com.velrolia.sdk_core

/**
 * Wraps a key as "prf[key]".
 */
internal val KeyPrefixFormatter: (String) -> String = { "prf[$it]" }
