package com.ixsafen.blazesdk.interactions;

import android.webkit.JavascriptInterface;

/**
 * This interface represents webview bridge for communication between js and native parts.
 */
public interface WebViewBridge2{

    /**
     * Method used for trigger haptic feedback.
     *
     */
    @JavascriptInterface
    public void hapticFeedback(String hapticFeedbackType);

    /**
     * Method used for post a response.
     *
     */
    @JavascriptInterface
    public void postResponse(String blazeInteractionJsonObject);

    /**
     * Method used for post a message.
     *
     */
    @JavascriptInterface
    public void postMessage(String message);

    /**
     * Method used when content is ready to display.
     *
     */
    @JavascriptInterface
    public void readyToDisplay();
}
