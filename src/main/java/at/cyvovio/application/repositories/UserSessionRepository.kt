/*
 * Contract for reporting the current user session and reading past sessions page by page.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.UserSession
import at.cyvovio.util.Page

interface UserSessionRepository {
  suspend fun reportUserSession()

  suspend fun getSessions(page: Int, size: Int): Page<UserSession>
}
