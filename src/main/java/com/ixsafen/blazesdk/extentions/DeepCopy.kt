package com.ixsafen.blazesdk.extentions

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** A copy of this style or model that shares no mutable part with it. */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> T.blazeDeepCopy(): T {
    val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(this) } }.toByteArray()
    return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as T }
}
