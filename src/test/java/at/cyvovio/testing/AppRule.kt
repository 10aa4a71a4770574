/*
 * A JUnit rule that runs the full app under Robolectric, chaining the backend stub outermost, then
 * a reset of process-wide statics, then an empty Compose rule, with the test body innermost and
 * its activity scenario closed in finally. Tests call launch to start MainActivity, then settle,
 * texts and screenshot to wait for, read and capture the screen, while compose and backend are
 * exposed for direct node queries and the request log. settle is the sync point for everything
 * asynchronous: it pumps Compose and the main looper until both the screen's texts and the number
 * of requests stop changing.
 */
package at.cyvovio.testing

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import at.cyvovio.MainActivity
import at.cyvovio.application.Laola1Application
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.truendo.cmp.TruendoView
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.BackendRule

/**
 * Boots the app as Android would, against the local backend: the backend first, then
 * Laola1Application (Hilt injects it) and, on [launch], MainActivity. Test classes that use it carry `@Config(application = Laola1Application::class)` (the tests run on the plain
 * Application otherwise) and
 * `@LazyApplication(LazyLoad.ON)`, so that the application is created after the backend is up.
 */
class AppRule : TestRule {
    private val backendRule = BackendRule()
    val compose = createEmptyComposeRule()
    // androidx.startup keeps what it ran, and the short-video SDK its clients, in statics, once a
    // process: the tests share one, so this test's application (the compose rule may create it)
    // gets the initializers' run and clients for this test's server.
    private val processReset = TestRule { inner, _ ->
        object : Statement() {
            override fun evaluate() {
                // Clearing AppInitializer's singleton through reflection makes androidx.startup
                // run its initializers again for this test's application rather than remembering
                // the last test's run.
                AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
                // With both Retrofit instances null, the SDK builds new clients aimed at this
                // test's server.
                RetrofitProvider.retrofit = null
                RetrofitProvider.auditRetrofit = null
                inner.evaluate()
            }
        }
    }
    val backend: Backend get() = backendRule.backend
    /**
     * Set by launch, and closed after the test.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    lateinit var activity: MainActivity
        private set

    val application: Laola1Application get() = ApplicationProvider.getApplicationContext()

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(backendRule).around(processReset).around(compose).apply(object : Statement() {
            override fun evaluate() {
                try {
                    base.evaluate()
                } finally {
                    // Closing the scenario destroys the activity even when the test failed.
                    scenario?.close()
                }
            }
        }, description)

    /**
     * Opens MainActivity as a returning user (onboarding completed; the consent dialog that the start shows is answered with "only necessary"), or as a fresh install
     * in the onboarding when [onboarded] is false, with [link] as the intent's data when given, and lets it settle.
     */
    fun launch(link: String? = null, onboarded: Boolean = true): MainActivity {
        // Android creates the manifest's providers with the application; androidx.startup's runs the
        // initializers it names (process lifecycle, the short-video SDK's application context)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The onboarding flag is written before the activity starts, so it is read on creation.
        runBlocking { application.appPreferences.setCompletedOnboarding(onboarded) }
        val intent = Intent(application, MainActivity::class.java)
        // ACTION_VIEW with the link as data is the intent a tapped link delivers.
        if (link != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        // onActivity runs on the main thread before launch returns, so activity is set from here
        // on.
        scenario = ActivityScenario.launch<MainActivity>(intent).onActivity { activity = it }
        settle()
        // When the view tree holds no consent dialog, nothing is answered.
        consentDialog(activity.window.decorView)?.choose(acceptAll = false)
        settle()
        return activity
    }

    /** Lets network answers arrive and the screen recompose until it stays the same and no new request has come in. */
    fun settle(rounds: Int = 10) {
        // The first round always differs from the empty string, so settle runs at least two
        // rounds.
        var last = ""
        repeat(rounds) {
            compose.waitForIdle()
            // The real sleep lets background threads deliver answers, and idleFor advances the
            // paused main looper's clock so delayed posts run.
            Thread.sleep(150)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
            // The fingerprint joins the screen's texts with the request count; two equal rounds in
            // a row end the wait, otherwise it stops after rounds, about 1.5 s of real sleep by
            // default.
            val now = texts().joinToString("\n") + backend.requests.size
            if (now == last) return
            last = now
        }
    }

    /**
     * A depth-first search that returns the first TruendoView it finds, or null.
     */
    private fun consentDialog(view: View): TruendoView? = view as? TruendoView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { consentDialog(group.getChildAt(it)) } }

    /** The texts on screen, in the order the semantics tree holds them. */
    fun texts(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { collect(it) }

    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }

    /** Writes a PNG of the window (PixelCopy) to [file]. */
    fun screenshot(file: File): File {
        val window = activity.window
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        // The callback is empty; idling the main looper runs what the request posts to that
        // handler before the bitmap is written.
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        // Creates the output folder when it is missing.
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
