package com.velrolia.sdk_core

internal sealed class JsCommand {
    /**
     * Builds the JavaScript run in the ad's web view; a supports list of tel and calendar yields
     * supports: ['tel', 'calendar'].
     */
    fun toScript(): String =
        when (this) {
            is ReadySignal -> "window.mraid.signalReady();"
            is SupportsChangeEvent ->
                "window.AdSDK.core.fireChangeEvent({ supports: [" + features.joinToString(
                    separator = ", ",
                    transform = SupportsNameMapper
                ) + "] });"

            is CompletedHostCommand -> "window.AdSDK.core.completedHostCommand();"
        }

}
