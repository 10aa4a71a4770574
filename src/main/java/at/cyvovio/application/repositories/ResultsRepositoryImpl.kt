/*
 * Fetches results for a date by formatting it with DefaultFormats.yearMonthDayDateFormatter and
 * passing it, with the optional favourites string, to ResultsApi.getSportCalendar once
 * connectivity allows, returning the response data.
 */
package at.cyvovio.application.repositories

import at.cyvovio.application.connectivity.AppConnectivity
import at.cyvovio.business.model.data.results.ResultsResponseData
import at.cyvovio.business.rest.ResultsApi
import at.cyvovio.ui.formats.DefaultFormats
import java.time.OffsetDateTime
import javax.inject.Inject

class ResultsRepositoryImpl @Inject constructor(
    private val resultsApi: ResultsApi,
    private val appConnectivity: AppConnectivity,
) : ResultsRepository {
    /**
     * Overrides cannot redeclare defaults, so the null default for favourites comes from the
     * interface.
     */
    override suspend fun getResults(date: OffsetDateTime, favourites: String?): ResultsResponseData {
        return appConnectivity.resumeWhenConnected {
            resultsApi.getSportCalendar(DefaultFormats.yearMonthDayDateFormatter.format(date), favourites).data
        }
    }
}
