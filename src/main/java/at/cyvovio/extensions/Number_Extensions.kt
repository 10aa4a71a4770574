/*
 * Supplies zero defaults for nullable numbers and formats numbers as display text: short counts
 * with k/M suffixes, signed one-decimal differences, and millisecond times as minutes, seconds and
 * hundredths. Every function here is a standalone extension, and they share only the locale and
 * integer format from DefaultFormats.
 */
package at.cyvovio.extensions

import at.cyvovio.ui.formats.DefaultFormats

val Number?.orZeroInt: Int
  get() {
    return this?.toInt() ?: 0
  }

val Float?.orZero: Float
  get() {
    return this ?: 0F
  }

val Int?.orZero: Int
  get() {
    return this ?: 0
  }

/**
 * Each range picks a style. For example, 1234 becomes 12 / 10f = 1.2 and prints "1.2k", while 1000
 * gives "1.0k", which the replace cuts to "1k". A value like 12345 is truncated to "12k". Negative
 * values fall through to plain toString().
 */
fun Int.shortenedOverOneHundredThousand(): String = when (this) {
  in 0..999 -> DefaultFormats.intFormat.format(this)
  in 1000..9999 -> ((this / 100 / 10f).toString() + "k").replace(".0", "") // one decimal place
  in 10000..999999 -> (this / 1000).toString() + "k"
  in 1000000..9999999 -> String.format(DefaultFormats.locale, "%.1fM", this / 1000000.0).replace(".0", "") // one decimal place
  in 10000000..Int.MAX_VALUE -> (this / 1000000).toString() + "M"
  else -> toString()
}

fun Long.shortenedOverOneHundredThousand(): String = when (this) {
  in 0..999 -> DefaultFormats.intFormat.format(this)
  in 1000..9999 -> ((this / 100 / 10f).toString() + "k").replace(".0", "") // one decimal place
  in 10000..999999 -> (this / 1000).toString() + "k"
  in 1000000..9999999 -> String.format(DefaultFormats.locale, "%.1fM", this / 1000000.0).replace(".0", "") // one decimal place
  in 10000000..Long.MAX_VALUE -> (this / 1000000).toString() + "M"
  else -> toString()
}


/**
 * With a reference, the sign comes from the difference, so 12.34 against 10.0 gives "+ 2.3", and
 * an equal value gives "- 0.0".
 */
fun Double.formatFullPoint(reference: Double? = null): String {
  if (reference != null) {
    return with(this - reference) {
      (if (this > 0) "+ " else "- ") + "%.1f".format(Math.abs(this))
    }
  } else {
    return "%.1f".format(this)
  }
}

/**
 * The input is in milliseconds. For example, 83456 gives 1 minute, 23456 / 1000 = 23 seconds and
 * 456 / 10 = 45 hundredths, which prints "1:23:45". A zero difference gets the "-" prefix.
 */
fun Int.formatSkiTime(reference: Int? = null): String {
  var prefix = ""
  val absoluteTime = if (reference != null) {
    prefix = if (this - reference > 0) {
      "+"
    } else {
      "-"
    }
    Math.abs(this.toDouble() - reference)
  } else {
    Math.abs(this.toDouble())
  }
  val minutes = (absoluteTime / 60000.0).toInt()
  val seconds = ((absoluteTime % 60000.0) / 1000.0).toInt()
  val hundredthSeconds = ((absoluteTime % 1000.0) / 10).toInt()

  val formattedTime = if (minutes > 0) {
    String.format(DefaultFormats.locale, "%d:%02d:%02d", minutes, seconds, hundredthSeconds)
  } else {
    String.format(DefaultFormats.locale, "%d:%02d", seconds, hundredthSeconds)
  }
  return if (reference != null) {
    "$prefix $formattedTime"
  } else {
    formattedTime
  }
}
