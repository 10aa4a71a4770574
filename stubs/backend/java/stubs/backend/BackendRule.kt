// Test rule of the backend stand-in: starts it before each test and points the app at it.
package stubs.backend

import org.junit.rules.ExternalResource

/** `@get:Rule val backend = BackendRule()`: a fresh [Backend] per test, set as the app's `cyvovio.backend`. */
class BackendRule : ExternalResource() {
    lateinit var backend: Backend
        private set

    override fun before() {
        backend = Backend.start()
        System.setProperty(Backend.PROPERTY, backend.origin)
    }

    override fun after() {
        System.clearProperty(Backend.PROPERTY)
        backend.stop()
    }
}
