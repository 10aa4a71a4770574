/*
 * Starts the short-video SDK for one test. It waits for HTTP calls an earlier test left on the
 * SDK's shared clients, reruns the SDK's startup initializer for the new application, and clears
 * the cached Retrofits so they are rebuilt against the current server. It then calls init and
 * turns the main looper until init's callback delivers a result.
 */
package at.cyvovio.testing

import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.initialization.BlazeApplicationContentProviderInitializer
import com.ixsafen.blazesdk.networking.RetrofitProvider
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import okhttp3.OkHttpClient
import org.robolectric.Robolectric

/** Starts the short-video SDK against the test's backend as the app's start does, and gives init's result. */
fun startShortVideoSdk(): BlazeResult<Unit> {
    // The SDK reads its tokens through the application it is handed: calls an earlier test left
    // running end first, or against this test's empty storage they refresh the user beside init.
    listOfNotNull(RetrofitProvider.retrofit, RetrofitProvider.auditRetrofit)
        .map { (it.callFactory() as OkHttpClient).dispatcher }
        .forEach { awaitUntil { it.runningCallsCount() == 0 } }
    // The platform starts the manifest's content providers before the app; androidx.startup's
    // runs the SDK's initializer from its meta-data, once a process: the tests share one, so
    // each test's new application gets the initializer's run too.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "at.cyvovio.androidx-startup")
    BlazeApplicationContentProviderInitializer().create(ApplicationProvider.getApplicationContext())
    // Each test has its own server: the SDK's clients are built anew for it.
    RetrofitProvider.retrofit = null
    // Both cached clients are cleared. A null field is also skipped by listOfNotNull in the wait
    // above, so the first test, with no clients yet, waits on nothing.
    RetrofitProvider.auditRetrofit = null
    var result: BlazeResult<Unit>? = null
    // The callback only stores its result. The wait below polls for it while turning the main
    // looper, so a callback posted there can run.
    BlazeSDK.init(apiKey = "test-key") { result = it }
    awaitUntil { result != null }
    // result is non-null here because awaitUntil returns only once it was set, and throws after 10
    // s otherwise.
    return result!!
}
