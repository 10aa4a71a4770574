/*
 * Turns dates, times and numbers into German display strings for the UI. Most formatters are lazy
 * `DateTimeFormatter` fields built once from `locale` and the device zone. The functions choose
 * among them by comparing a value with the current clock, and the `@Composable` ones also pull
 * labels from string resources. Relative phrases come from ICU's `RelativeDateTimeFormatter`, so
 * the output is always worded in the past.
 */
package at.cyvovio.ui.formats

import android.icu.text.RelativeDateTimeFormatter
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import at.cyvovio.R
import timber.log.Timber
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.text.NumberFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

object DefaultFormats {

    /**
     * Several formatters and helpers below pass `Locale.GERMAN` directly instead of this field, so
     * changing it alone leaves those in German.
     */
    val locale: Locale by lazy { Locale.GERMAN }

    /**
     * Takes the elapsed time from `time` up to now and picks the first unit whose threshold it
     * stays under. For example, 100 minutes fails the 90-minute check and truncates to 1 hour. 200
     * days becomes 200 / 30 = 6.67, rounded to 7 months. 1000 days becomes 1000 / 365.25 = 2.74,
     * rounded to 3 years.
     */
    fun getRelativeTime(time: OffsetDateTime): String {
        val now = OffsetDateTime.now()
        val duration = Duration.between(time, now)

        val relativeDateFormatter = RelativeDateTimeFormatter.getInstance(Locale.GERMAN)

        // The `to*` conversions truncate, so 89 minutes 59 seconds reports 89 minutes.
        if (duration.toMinutes() < 90) {
            return relativeDateFormatter.format(duration.toMinutes().toDouble(),
                                                RelativeDateTimeFormatter.Direction.LAST,
                                                RelativeDateTimeFormatter.RelativeUnit.MINUTES)
        }
        if (duration.toHours() < 36) {
            return relativeDateFormatter.format(
                    duration.toHours().toDouble(),
                    RelativeDateTimeFormatter.Direction.LAST,
                    RelativeDateTimeFormatter.RelativeUnit.HOURS)
        }
        if (duration.toDays() < 45) {
            return relativeDateFormatter.format(
                    duration.toDays().toDouble(),
                    RelativeDateTimeFormatter.Direction.LAST,
                    RelativeDateTimeFormatter.RelativeUnit.DAYS)
        }
        // A month is approximated as 30 days, and a year below as 365.25 days, with the result
        // rounded to the nearest whole unit.
        if (duration.toDays() < 730) {
            return relativeDateFormatter.format(
                    (duration.toDays() / 30.0).roundToInt().toDouble(),
                    RelativeDateTimeFormatter.Direction.LAST,
                    RelativeDateTimeFormatter.RelativeUnit.MONTHS)
        }

        return relativeDateFormatter.format((duration.toDays() / 365.25).roundToInt().toDouble(),
                                            RelativeDateTimeFormatter.Direction.LAST,
                                            RelativeDateTimeFormatter.RelativeUnit.YEARS)
    }

    /**
     * `days` is positive for past dates, so 1 is yesterday and -1 is tomorrow. Any other distance,
     * in either direction, shows the full German weekday name. In every case the day and month
     * follow on a second line.
     */
    @Composable
    fun getRelativeDay(time: OffsetDateTime): String {
        val now = OffsetDateTime.now()
        // The difference counts calendar dates, not 24-hour spans, so 23:50 yesterday and 00:10
        // today are one day apart.
        val days = ChronoUnit.DAYS.between(time.toLocalDate(), now.toLocalDate()).toInt()

        val dayMonthStr = time.format(dateDayMonthFormat)

        return when (days) {
            0    -> stringResource(R.string.today) + "\n" + dayMonthStr
            -1   -> stringResource(R.string.tomorrow) + "\n" + dayMonthStr
            1    -> stringResource(R.string.yesterday) + "\n" + dayMonthStr
            else -> time.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.GERMAN) +
                    "\n" +
                    dayMonthStr
        }
    }

    /**
     * This is read again on each access, but each lazy formatter captures the zone at its first
     * use. A later change of the device zone does not reach formatters that are already built.
     */
    val deviceZoneId: ZoneId
        get() = ZoneId.of(TimeZone.getDefault().id)

    val dateShort: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("dd.MM.yyyy").withLocale(locale).withZone(deviceZoneId) }
    val dateWithTimeFormat: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withLocale(locale).withZone(deviceZoneId)
    }
    val dateWithDayOfWeekAndTimeFormat: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("EEE dd.MM.yy, HH:mm").withLocale(locale).withZone(deviceZoneId)
    }

    /**
     * This formatter sets no zone override, so it prints the value's own date fields without
     * converting to the device zone.
     */
    val yearMonthDayDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(locale)
    }
    val dateDayMonthFormat: DateTimeFormatter by lazy {
        // This format uses the device zone. Formatting an OffsetDateTime converts it to the
        // device zone first, like the other date formats here.
        DateTimeFormatter.ofPattern("dd.MM").withLocale(locale).withZone(deviceZoneId)
    }
    val dateMonthYearFormat: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("dd.MM.yyyy").withLocale(locale).withZone(deviceZoneId)
    }
    val dateFullMonthYearFormat: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("dd. MMMM yyyy").withLocale(locale).withZone(deviceZoneId)
    }

    val timeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("HH:mm").withLocale(locale).withZone(deviceZoneId)
    }

    val dayOfWeekAndTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("EEEE, HH:mm").withLocale(locale).withZone(deviceZoneId)
    }

    val dayOfWeekAndDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("E, dd.MM").withLocale(Locale.GERMAN).withZone(deviceZoneId)
    }

    val fullTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("HH:mm:ss").withLocale(locale).withZone(deviceZoneId)
    }

    val fullDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("EEEE, dd. MMMM").withLocale(Locale.GERMAN).withZone(deviceZoneId)
    }

    val fullDateWithTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("EEEE, d. MMMM HH:mm").withLocale(Locale.GERMAN).withZone(deviceZoneId)
    }

    val shortDateWithTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("EEE, d.M. HH:mm").withLocale(Locale.GERMAN).withZone(deviceZoneId)
    }

    val dateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("EEE d.M.").withLocale(Locale.GERMAN).withZone(deviceZoneId)
    }

    /**
     * German grouping uses a dot, so 12345 formats as "12.345".
     */
    val intFormat: NumberFormat by lazy {
        NumberFormat.getNumberInstance(locale).also {
            it.isGroupingUsed = true
        }
    }

    /**
     * Collapses a date range to its shortest form. A single day prints once with its year. A range
     * within one year drops the year, giving "03.05 – 07.05". A range across years keeps the year
     * on both ends.
     */
    fun timeIntervalStringWithoutTime(from: OffsetDateTime,
                                      to: OffsetDateTime): String {
        // These comparisons use each value's own offset, while the formatters convert to the
        // device zone before printing.
        val onlyDate = from.toLocalDate() == to.toLocalDate()
        val onlyYear = from.year == to.year

        val startDate: String
        val endDate: String

        if (onlyDate) {
            startDate = dateMonthYearFormat.format(from)
            endDate = ""
        } else {
            if (onlyYear) {
                startDate = dateDayMonthFormat.format(from)
                endDate = dateDayMonthFormat.format(to)
            } else {
                startDate = dateMonthYearFormat.format(from)
                endDate = dateMonthYearFormat.format(to)
            }
        }

        // An empty `endDate` marks the single-day case. Otherwise both ends are joined with an en
        // dash.
        return if (endDate.isEmpty())
            startDate
        else
            "$startDate \u2013 $endDate"
    }

    /**
     * The same day gives the `x_hour` resource filled with the time of day. One to seven days
     * ahead gives the full weekday and time. Past dates and dates more than a week ahead fall
     * through to the short date with time.
     */
    @Composable
    fun formatMatchTime(scheduled: OffsetDateTime): String {
        val now = LocalDate.now()
        val timeOfDay = scheduled.format(timeFormatter)
        val date = scheduled.toLocalDate()

        return if (date.isEqual(now)) {
            stringResource(R.string.x_hour, timeOfDay)
        } else {
            val daysTil = ChronoUnit.DAYS.between(now, scheduled.toLocalDate())
            if (daysTil in 1..7) {
                scheduled.format(dayOfWeekAndTimeFormatter)
            } else {
                scheduled.format(shortDateWithTimeFormatter)
            }
        }
    }

    val formattedLocale: String
        get() = locale.language + "_" + locale.country

    /**
     * Compares the date in the value's own offset with today's date in the device default zone.
     */
    fun OffsetDateTime.isToday(): Boolean = toLocalDate() == LocalDate.now()

    /**
     * A null or blank input returns null. Otherwise the string is parsed as ISO `yyyy-MM-dd` and
     * the whole years up to today are counted, so one day before the 24th birthday yields 23. Any
     * parse or conversion failure is logged and returns null.
     */
    fun calculateAge(dateOfBirth: String?): Int? {
        return if (dateOfBirth.isNullOrBlank()) {
            null
        } else try {
            LocalDate.parse(dateOfBirth, DateTimeFormatter.ISO_LOCAL_DATE)
                .until(LocalDate.now(), ChronoUnit.YEARS)
                .toInt()
        } catch (t: Throwable) {
            Timber.e(t, "Error calculating age for string: $dateOfBirth")
            null
        }
    }

    /**
     * Returns null for any date before today. Today and tomorrow get their resource label, and
     * other days in the current Monday–Sunday week get the weekday name. Anything later gets the
     * short weekday with day and month. Every non-null result ends with the time and "Uhr".
     */
    @Composable
    fun formatLivestreamDateTime(scheduled: OffsetDateTime): String? {
        val today = OffsetDateTime.now().toLocalDate()
        val streamDate = scheduled.toLocalDate()

        return when {
            streamDate.isBefore(today) -> null
            streamDate.isEqual(today) -> {
                stringResource(R.string.today) + " ${scheduled.format(timeFormatter)} Uhr"
            }
            streamDate.isEqual(today.plusDays(1)) -> {
                stringResource(R.string.tomorrow) + " ${scheduled.format(timeFormatter)} Uhr"
            }
            else -> {
                // `dayOfWeek.value` runs from 1 for Monday to 7 for Sunday, so a Wednesday steps
                // back 2 days to reach its Monday.
                val currentWeekMonday = today.minusDays((today.dayOfWeek.value - 1).toLong())
                val currentWeekSunday = currentWeekMonday.plusDays(6)

                // The strict `isAfter` and `isBefore` against the neighbouring days make Monday
                // and Sunday inclusive. Because past days and tomorrow are handled above, only
                // later days of this week reach here.
                if (streamDate.isAfter(currentWeekMonday.minusDays(1)) &&
                    streamDate.isBefore(currentWeekSunday.plusDays(1))
                ) {
                    val dayName = scheduled.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.GERMAN)
                    "$dayName ${scheduled.format(timeFormatter)} Uhr"
                } else {
                    "${scheduled.format(dateFormatter)} ${scheduled.format(timeFormatter)} Uhr"
                }
            }
        }
    }
}
