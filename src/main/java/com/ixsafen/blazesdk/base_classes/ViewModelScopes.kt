/*
 * Both launchers share one handler that passes uncaught throwables to
 * BlazeSDK.globalThrowableCatcher with null as the second argument. Their jobs belong to
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.ixsafen.blazesdk.base_classes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * It sees only uncaught failures of launched jobs; cancellation never reaches it.
 */
private val viewModelExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    BlazeSDK.globalThrowableCatcher(throwable, null)
}

/** Launches [block] on IO in the view model's scope; what it throws goes to the global catcher. */
internal fun ViewModel.safeViewModelScopeIO(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.IO + viewModelExceptionHandler, block = block)

/** As [safeViewModelScopeIO], on the main thread. */
internal fun ViewModel.safeViewModelScopeMain(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Main + viewModelExceptionHandler, block = block)
