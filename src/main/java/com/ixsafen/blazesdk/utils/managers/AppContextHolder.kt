/*
 * Holds the Application given to setApplication; context and applicationContext stay null until
 * that call or a direct write.
 */
package com.ixsafen.blazesdk.utils.managers

import android.app.Application
import android.content.Context

/** The host's application, for code that runs without a context of its own. */
internal object AppContextHolder {
    @JvmField
    var context: Context? = null

    val applicationContext: Context? get() = context

    fun setApplication(application: Application) {
        context = application
    }
}
