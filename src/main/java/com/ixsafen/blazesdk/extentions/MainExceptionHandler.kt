package com.ixsafen.blazesdk.extentions

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Hands what a coroutine on the main thread throws to the SDK's global catcher. */
internal class MainExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BlazeSDK.globalThrowableCatcher(exception, null)
    }
}

/** As [MainExceptionHandler], for coroutines the SDK object launches. */
internal class MainSdkExceptionHandler(private val sdk: BlazeSDK) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        sdk.globalThrowableCatcher(exception, null)
    }
}
