package at.cyvovio

import android.content.Context
import android.view.animation.AnimationUtils
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ids of the first commit's R classes resolve in the table that the build packaged. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun firstCommitIdsResolveInThePackagedTable() {
        val res = context.resources
        assertEquals("at.cyvovio:string/app_name", res.getResourceName(R.string.app_name))
        assertEquals("mont_bold", res.getResourceEntryName(R.font.mont_bold))
        assertEquals("close", res.getResourceEntryName(com.velrolia.sdk_presentation.R.drawable.close))
        assertEquals("coil_request_manager", res.getResourceEntryName(coil.base.R.id.coil_request_manager))
        // anim and attr trade type ids under aapt 1; the build trades them back
        assertEquals(250L, AnimationUtils.loadAnimation(context, com.ixsafen.blazesdk.R.anim.blaze_anim_fade_in).duration)
        assertEquals("attr", res.getResourceTypeName(com.ixsafen.blazesdk.R.attr.blaze_ad_marker_color))
    }
}
