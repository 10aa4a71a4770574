/*
 * Day-boundary and epoch conversions for OffsetDateTime.
 */
package at.cyvovio.extensions

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * Keeps local midnight but relabels it UTC, so +02:00 midnight becomes a different instant.
 */
fun OffsetDateTime.startOfDay(): OffsetDateTime = truncatedTo(ChronoUnit.DAYS).withOffsetSameLocal(ZoneOffset.UTC)
fun OffsetDateTime.endOfDay(): OffsetDateTime = toLocalDate().atTime(23, 59, 59, 999_999_999).atOffset(offset)
/**
 * Sub-second precision is dropped.
 */
fun OffsetDateTime.toMillis(): Long = toEpochSecond() * 1000
