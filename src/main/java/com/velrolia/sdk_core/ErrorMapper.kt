/*
 * Maps request exceptions to AdError variants. Connect and unknown-host failures keep the
 * exception message, or use fixed text when that message is null. Any exception not listed is
 * wrapped whole as UnspecifiedNetworkError.
 */
package com.velrolia.sdk_core

import com.velrolia.sdk_core.api.entities.exception.AdError
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ErrorMapper {
    fun toAdError(e: Exception): AdError = when (e) {
        is ConnectException -> AdError.HostConnectionIssue(e.message ?: "Network: Connect exception")
        is SocketTimeoutException -> AdError.TimedOut
        is UnknownHostException -> AdError.HostConnectionIssue(e.message ?: "Network: Unknown host exception")
        is MalformedURLException -> AdError.MalformedURL
        else -> AdError.UnspecifiedNetworkError(e)
    }
}
