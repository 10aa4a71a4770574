/*
 * The description is a plain field; nothing goes to Throwable(), so message stays null.
 */
package com.velrolia.sdk_core

data class TimingIssue (
    val description: String = "Time stamps for durationUpTo calculation are null."
) : Throwable()
