/*
 * Hashes a string's UTF-8 bytes with MD5 into exactly 32 lowercase hex digits, left-padded because
 * BigInteger drops leading zeros.
 */
package com.velrolia.sdk_core

import java.math.BigInteger
import java.security.MessageDigest

object Md5Hasher {

    fun md5Hex(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        val hashing = md.digest(input.toByteArray(Charsets.UTF_8))
        val bigInteger = BigInteger(1, hashing)
        return bigInteger.toString(16).padStart(32, '0')
    }
}
