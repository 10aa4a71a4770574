// Stand-in for the Truendo consent dialog (CMP): two buttons, accept all or only necessary; no consent service behind it.
package com.truendo.cmp

import android.content.Context
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONObject

class TruendoView(context: Context) : LinearLayout(context) {
    var siteId: String? = null
        private set
    private var cookieResultListener: ((String) -> Unit)? = null
    private var closeListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        // opaque, like the consent service's own page, so the screen below does not show through
        setBackgroundColor(Color.WHITE)
        addView(TextView(context).apply { text = "Datenschutzeinstellungen" })
        addView(Button(context).apply { text = "Alle akzeptieren"; setOnClickListener { choose(true) } })
        addView(Button(context).apply { text = "Nur notwendige"; setOnClickListener { choose(false) } })
    }

    fun setSiteId(siteId: String) {
        this.siteId = siteId
    }

    fun setCookieResultListener(listener: (String) -> Unit) {
        cookieResultListener = listener
    }

    fun setCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    /** Shows the choice; the stored settings, when given, are what the user chose before. */
    fun show(cookieSettings: String?) {
        visibility = VISIBLE
    }

    /** The user's choice: its cookie value goes to the result listener, then the view closes. */
    fun choose(acceptAll: Boolean) {
        cookieResultListener?.invoke(cookieValue(acceptAll, System.currentTimeMillis() + VALIDITY_MS))
        closeListener?.invoke()
    }

    companion object {
        private const val VALIDITY_MS = 365L * 24 * 60 * 60 * 1000

        fun cookieValue(acceptAll: Boolean, expiresAt: Long): String {
            val consent = JSONObject()
                .put("ack", true).put("exp", expiresAt.toString()).put("necessary", true)
                .put("preferences", acceptAll).put("marketing", acceptAll).put("statistics", acceptAll)
                .put("social_content", acceptAll).put("add_features", acceptAll)
                .put("prodirversion", 1).put("user_id", "")
            val purposes = if (acceptAll) "1111111111" else "1000000000"
            return JSONObject().put("truendo_cmp", consent).put("tcString", "TCF2.$purposes").put("acString", "2~").toString()
        }
    }
}

/** The consent string of stored settings, as the consent dialog wrote them. */
class TruendoDataContainer(cookieSettings: String) {
    private val json = JSONObject(cookieSettings)
    val tcString: String = json.getString("tcString")
    val acString: String = json.getString("acString")
}

/** The stored settings must be asked again when they can't be read or have expired. */
fun isUpdateNeeded(siteId: String, cookieSettings: String): Boolean = try {
    JSONObject(cookieSettings).getJSONObject("truendo_cmp").getString("exp").toLong() < System.currentTimeMillis()
} catch (e: Exception) {
    true
}
