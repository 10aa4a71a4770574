package at.cyvovio.business.util

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareUtilTest {

    @Test
    fun shareTextStartsAChooserWithTheText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        ShareUtil.shareText(activity, "https://example.test/news/1")

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("https://example.test/news/1", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
