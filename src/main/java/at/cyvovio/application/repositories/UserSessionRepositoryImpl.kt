/*
 * Reports sessions and fetches session pages over the REST API, running each call inside
 * appConnectivity.resumeWhenConnected. A report sends a DTO built from fixed version strings and
 * the OS release, keyed by the device id from deviceRepository. The outcome of a report is only
 * logged, so callers never learn whether it failed.
 */
package at.cyvovio.application.repositories

import android.os.Build
import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.UserSession
import at.cyvovio.business.model.dto.generated.UserSessionDataDto
import at.cyvovio.business.rest.UserSessionApi
import at.cyvovio.util.Page
import javax.inject.Inject
import timber.log.Timber

class UserSessionRepositoryImpl
@Inject
constructor(
    private val userSessionApi: UserSessionApi,
    private val deviceRepository: DeviceRepository,
    private val appConnectivity: AppConnectivity,
) : UserSessionRepository {
  // Any Throwable raised in the try block is caught and logged, and a non-2xx response is only
  // logged, so this returns normally even when the report fails.
  override suspend fun reportUserSession() {
    appConnectivity.resumeWhenConnected {
      try {
        // App version, build number and OS version of this installation
        val dto =
            UserSessionDataDto(
                "4.3.2",
                1759753253.toString(),
                Build.VERSION.RELEASE,
            )
        val response = userSessionApi.reportUserSession(deviceRepository.getDeviceId(), dto)
        if (response.isSuccessful) {
          Timber.d("Successfully reported user session")
        } else {
          Timber.d("Error reporting user session, status: ${response.code()}")
        }
      } catch (e: Throwable) {
        Timber.e(e, "Error reporting user session")
      }
    }
  }
  override suspend fun getSessions(page: Int, size: Int): Page<UserSession> {
    // Unlike reportUserSession, exceptions from the API call are not caught here, so they reach
    // the caller.
    return appConnectivity.resumeWhenConnected { userSessionApi.getSessions(page, size) }
  }
}
