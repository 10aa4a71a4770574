/*
 * Commands sent to the ad's web view, each rendered by toScript as a JavaScript statement chosen
 * by its subtype.
 */
package com.velrolia.sdk_core

internal sealed class JsCommand {
    /**
     * For features, each one is quoted by SupportsNameMapper and joined with ", ", e.g. tel and
     * location give "supports: ['tel', 'location']".
     */
    fun toScript(): String =
        when (this) {
            is WebViewReadyCommand -> "window.mraid.signalReady();"
            is SupportedFeatures ->
                "window.AdSDK.core.fireChangeEvent({ supports: [" + features.joinToString(
                    separator = ", ",
                    transform = SupportsNameMapper
                ) + "] });"

            is OpenEventCommand -> "window.AdSDK.core.completedHostCommand();"
        }

}

internal data object WebViewReadyCommand : JsCommand()

internal data object OpenEventCommand : JsCommand()
