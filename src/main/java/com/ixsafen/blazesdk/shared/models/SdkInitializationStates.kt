/*
 * The phases SDK initialisation moves through; InitializedState implements the sealed interface
 * from outside its body, so an exhaustive when must cover all three.
 */
package com.ixsafen.blazesdk.shared.models

import com.ixsafen.blazesdk.shared.results.BlazeResult

/** Where the SDK's initialisation stands. */
internal sealed interface SdkInitializationStates {
    object NotInitialized : SdkInitializationStates

    data class InitializationErrorState(val error: BlazeResult.Error) : SdkInitializationStates
}

/** Initialisation finished; content may be fetched. */
internal object InitializedState : SdkInitializationStates
