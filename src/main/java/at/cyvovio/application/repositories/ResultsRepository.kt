/*
 * Declares a suspending lookup of results for a date, with optional favourites.
 */
package at.cyvovio.application.repositories

import at.cyvovio.business.model.data.results.ResultsResponseData
import java.time.OffsetDateTime

interface ResultsRepository {
    suspend fun getResults(date: OffsetDateTime, favourites: String? = null): ResultsResponseData
}
