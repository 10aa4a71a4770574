/*
 * Previews DatePickerPopup inside Theme(false): once with no date restriction, and once with a
 * SelectableDates filter.
 */
package at.cyvovio.ui.manager.popup.view.picker

import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController
import at.cyvovio.ui.theme.Theme
import java.util.Calendar

@Preview
@Composable
private fun DatePickerPopupPreview() {
    Theme(false) {
        // Starts at the current time with a no-op callback and renders with a navigation
        // controller remembered for the preview.
        DatePickerPopup(System.currentTimeMillis(), {}).Content(rememberNavController())
    }
}

@Preview
@Composable
private fun DatePickerPopupPreview2() {

    // Subtracting 18 from YEAR gives the same moment 18 calendar years earlier, in the default
    // time zone.
    val cal = Calendar.getInstance().apply {
        add(Calendar.YEAR, -18)
    }
    val eighteenYearsAgo = cal.timeInMillis

    Theme(false) {
        // Only dates at least 18 years in the past can be selected
        DatePickerPopup(System.currentTimeMillis(), {}, object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // The comparison is inclusive, so the cutoff instant itself is still selectable.
                return utcTimeMillis <= eighteenYearsAgo
            }
        }).Content(rememberNavController())
    }
}
