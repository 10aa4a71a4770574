/*
 * A Robolectric test used as a launcher. It boots the app with native graphics on a fixed
 * phone-sized screen, opens the main activity through AppRule, saves a screenshot and prints the
 * visible texts to standard output.
 */
package at.cyvovio.testing

import at.cyvovio.application.Laola1Application
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The host of `./start.sh [link]`: boots the app against the local backend, opens MainActivity (with
 * the link as the intent's data), writes target/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Laola1Application::class, qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @get:Rule
    val app = AppRule()

    @Test
    fun start() {
        // An unset or blank start.link system property launches with no intent data.
        app.launch(System.getProperty("start.link")?.takeIf { it.isNotBlank() })
        // The path is relative to the working directory the test runs in.
        val png = app.screenshot(File("target/start.png"))
        println("Screen: ${png.absolutePath}")
        println("Texts on screen:")
        app.texts().forEach { println("  $it") }
    }
}
