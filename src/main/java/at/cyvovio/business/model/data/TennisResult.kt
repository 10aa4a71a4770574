package at.cyvovio.business.model.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import com.squareup.moshi.Json
import kotlinx.serialization.Serializable

/**
 * The result of a point in a tennis match.
 */
@Serializable
public enum class TennisResult {
  @Json(name = "ace")
  ACE,

  @Json(name = "double_fault")
  DOUBLE_FAULT,

  @Json(name = "receiver_won")
  RECEIVER_WON,

  @Json(name = "server_won")
  SERVER_WON,

  @Json(name = "undefined")
  UNDEFINED;

  /**
   * Returns the abbreviation of this result, if it has one.
   * Only aces and double faults have one.
   */
  public val abbreviation: String?
    @Composable
    get() {
        // Composable because stringResource needs a composition; calling it outside one is not
        // possible.
        return when (this) {
            ACE -> stringResource(R.string.ace_abbreviation)
            DOUBLE_FAULT -> stringResource(R.string.double_fault_abbreviation)
            else -> null
        }
    }
}
