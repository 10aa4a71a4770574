/*
 * Normalises numeric strings, builds flag image URLs from uppercased codes, and ensures trailing
 * slashes.
 */
package at.cyvovio.extensions

import java.math.BigDecimal

/**
 * "123.0" gives "123", fractions are truncated, and non-numeric input gives null.
 */
fun String?.tryFixBrokenNumericalId(): String? = this?.toFloatOrNull()?.toLong()?.toString()

fun String.toCountryFlagUrl(): String = "https://matchcenter.sportsite.example/images/flags/alpha3/${uppercase()}.png"

fun String.asCountryFlagUrl(): String = toCountryFlagUrl()

fun String.bigDecimalToPlainNumberString(): String? {
    return runCatching {
        val bigDecimal = BigDecimal(this)
        // "1.50" keeps scale 2 and prints "1.50"; "2.00" strips to scale 0 and prints "2";
        // unparsable input gives null.
        if (bigDecimal.scale() > 0 && bigDecimal.stripTrailingZeros().scale() > 0) {
            bigDecimal.toPlainString()
        } else {
            bigDecimal.toBigInteger().toString()
        }
    }.getOrNull()
}

fun String.ensureEndsWithSlash(): String = if (this.endsWith("/")) this else "${this}/"
