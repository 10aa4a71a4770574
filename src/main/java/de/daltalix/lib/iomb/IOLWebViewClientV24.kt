/*
 * Passes WebView client callbacks to an optional userWebViewClient on Android N and later,
 * covering both overloads of request interception and of URL-override handling. Without a user
 * client, interception returns null and URL loading is never overridden.
 */
package de.daltalix.lib.iomb

import android.content.Context
import android.os.Build
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.N)
internal class IOLWebViewClientV24 constructor(context: Context) : IOLWebView.IOLWebViewClientBase(context) {


  override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
    userWebViewClient?.onReceivedClientCertRequest(view, request)
  }

  override fun shouldInterceptRequest(view: WebView, url: String) = userWebViewClient?.shouldInterceptRequest(view, url)

  override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?) = userWebViewClient?.shouldInterceptRequest(view, request)

  /**
   * When no user client is set, the elvis yields false, which lets the WebView load the URL
   * itself.
   */
  override fun shouldOverrideUrlLoading(view: WebView, url: String) = userWebViewClient?.shouldOverrideUrlLoading(view, url) ?: false

  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) = userWebViewClient?.shouldOverrideUrlLoading(view, request) ?: false
}
