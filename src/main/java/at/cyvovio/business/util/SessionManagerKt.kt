/*
 * Calendar-day comparison that SessionManager uses to decide whether a daily event is due.
 */
package at.cyvovio.business.util

import java.util.Calendar

internal fun Calendar.isSameDay(other: Calendar): Boolean {
    return get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
}
