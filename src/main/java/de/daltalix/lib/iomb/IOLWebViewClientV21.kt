/*
 * Passes WebView client callbacks from the base client to an optional userWebViewClient on
 * Lollipop and later. Each override forwards its arguments unchanged, and when no user client is
 * set, interception returns null and the other callbacks do nothing. onUnhandledInputEvent is
 * found by reflection on the user client's runtime class, and any failure to find or call it is
 * printed instead of thrown.
 */
package de.daltalix.lib.iomb

import android.content.Context
import android.os.Build
import android.view.InputEvent
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.annotation.RequiresApi
import java.lang.reflect.InvocationTargetException

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class IOLWebViewClientV21 constructor(context: Context) : IOLWebView.IOLWebViewClientBase(context) {

  override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
    userWebViewClient?.onReceivedClientCertRequest(view, request)
  }

  override fun onUnhandledInputEvent(view: WebView?, event: InputEvent?) {
    try {
      // getMethod matches only public methods, inherited ones included. An exception thrown inside
      // the user's method comes back wrapped as an InvocationTargetException.
      userWebViewClient?.javaClass?.getMethod(
        "onUnhandledInputEvent",
        WebView::class.java,
        InputEvent::class.java
      )?.invoke(userWebViewClient, view, event)
    } catch (e: NoSuchMethodException) {
      e.printStackTrace()
    } catch (e: InvocationTargetException) {
      e.printStackTrace()
    } catch (e: IllegalAccessException) {
      e.printStackTrace()
    }
  }

  override fun shouldInterceptRequest(view: WebView, url: String) = userWebViewClient?.shouldInterceptRequest(view, url)

  override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?) = userWebViewClient?.shouldInterceptRequest(view, request)
}
