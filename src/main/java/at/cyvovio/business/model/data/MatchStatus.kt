/*
 * Maps status strings to enum constants and groups the constants for display. fromValue does a
 * linear, exact-match search over the string values and falls back to UNDEFINED with an error log
 * for anything unknown. Two sets classify statuses for showing a message and for disabling detail,
 * and description gives a string resource for exactly the ten statuses in
 * statusDisplayingMessages.
 */
package at.cyvovio.business.model.data

import at.cyvovio.R
import at.cyvovio.ui.utils.UiText
import at.cyvovio.ui.utils.UiText.DynamicString
import at.cyvovio.ui.utils.UiText.StringResource
import timber.log.Timber

/**
 * value is the string form compared in fromValue and is used as the text in the second error log.
 */
enum class MatchStatus(val value: String) {
    ABANDONED(value = "abandoned"),
    ABORTED(value = "aborted"),
    CANCELLED(value = "cancelled"),
    CLOSED(value = "closed"),
    COMPLETED(value = "completed"),
    DELAYED(value = "delayed"),
    FINISHED(value = "finished"),
    ENDED(value = "ended"),
    INTERRUPTED(value = "interrupted"),
    LIVE(value = "live"),
    POSTPONED(value = "postponed"),
    SUSPENDED(value = "suspended"),
    UNDEFINED(value = "undefined"),

    AWAITING_EXTRA_TIME(value = "awaiting_extra_time"),
    MATCH_ABOUT_TO_START(value = "match_about_to_start"),
    MATCH_STOPPED(value = "match_stopped"),
    NOT_STARTED(value = "not_started"),
    RED_FLAG(value = "red_flag"),
    YELLOW_FLAG(value = "yellow_flag"),
    SAFETY_CAR(value = "safety_car");

    companion object {
        /**
         * Holds the same ten statuses that description maps to string resources, so the two must
         * be kept in step when either changes.
         */
        val statusDisplayingMessages = setOf(
            ABANDONED,
            CANCELLED,
            INTERRUPTED,
            POSTPONED,
            SUSPENDED,
            COMPLETED,
            RED_FLAG,
            YELLOW_FLAG,
            FINISHED,
            SAFETY_CAR
        )

        /**
         * Only POSTPONED is in this set, and it is also in statusDisplayingMessages.
         */
        val statusDetailDisabled = setOf(POSTPONED)

        /**
         * Matching is case-sensitive and exact: "LIVE" or " live" finds no entry, logs an error
         * with the raw value and returns UNDEFINED rather than throwing.
         */
        fun fromValue(value: String): MatchStatus {
            val matchStatus = entries.firstOrNull { it.value == value }

            if (matchStatus == null) {
                val defaultStatus = UNDEFINED
                Timber.e("‼️==== Undefined Match Status found ====‼️\nNew Match Status: $value")

                if (listOf(ABORTED, DELAYED, SUSPENDED, MATCH_STOPPED, MATCH_ABOUT_TO_START, AWAITING_EXTRA_TIME).contains(defaultStatus)) {
                    Timber.e("‼️==== ${defaultStatus.value} Match Status found ====‼️\n")
                }

                return defaultStatus
            }

            return matchStatus
        }
    }

    /**
     * Every status outside the ten listed, such as LIVE or UNDEFINED, falls to the else branch and
     * gets a DynamicString instead of a resource.
     */
    fun description(): UiText =
        when (this) {
            ABANDONED -> StringResource(R.string.abandoned)
            CANCELLED -> StringResource(R.string.cancelled)
            POSTPONED -> StringResource(R.string.postponed)
            INTERRUPTED -> StringResource(R.string.interrupted)
            SUSPENDED -> StringResource(R.string.suspended)
            COMPLETED -> StringResource(R.string.completed)
            RED_FLAG -> StringResource(R.string.redFlag)
            YELLOW_FLAG -> StringResource(R.string.yellowFlag)
            FINISHED -> StringResource(R.string.finished)
            SAFETY_CAR -> StringResource(R.string.safety_car)
            else -> DynamicString(value = "")
        }
}
