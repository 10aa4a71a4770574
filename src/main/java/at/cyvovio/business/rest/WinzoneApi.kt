/*
 * Retrofit endpoints for contests: one suspend call fetches the full list, the other fetches a
 * single contest whose id fills the path.
 */
package at.cyvovio.business.rest

import at.cyvovio.business.model.data.Contest
import at.cyvovio.business.model.data.ContestResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface WinzoneApi {

  companion object {

    private const val BASE_URL = "winzone/contests"
  }

  @GET(BASE_URL)
  suspend fun getAllContests(): ContestResponse

  @GET("$BASE_URL/{id}")
  suspend fun getContestById(@Path("id") contestId: Long): Contest
}
