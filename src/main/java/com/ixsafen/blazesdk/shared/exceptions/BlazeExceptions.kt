/*
 * Exception objects the SDK reports: one shared IOException, and a factory for a fresh
 * remote-config exception.
 */
package com.ixsafen.blazesdk.shared.exceptions

import java.io.IOException

/** Exceptions the SDK reports itself, to the global catcher. */
internal object BlazeExceptions {
    val noInternetConnection = IOException("No internet connection")
}

/** Thrown for a moments data source that only widgets can load. */
internal class RemoteConfigNotSupportedException : Exception("Remote config data sources are not supported here") {
    companion object {
        /**
         * Builds a new instance on every read, unlike the shared noInternetConnection.
         */
        val exception get() = RemoteConfigNotSupportedException()
    }
}
