package at.cyvovio.business.rest.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal

/**
 * Registered with Moshi to map BigDecimal in both directions.
 */
class BigDecimalAdapter {

  /**
   * Convert a String to a BigDecimal.
   */
  @FromJson
  fun fromJson(string: String): BigDecimal {
    // Moshi's String adapter also accepts a numeric token as text, so JSON numbers arrive here
    // without a lossy Double step. A non-numeric string throws NumberFormatException.
    return BigDecimal(string)
  }

  /**
   * Write a BigDecimal as a JSON number.
   */
  @ToJson
  fun toJson(writer: JsonWriter, value: BigDecimal?) {
    // A null value writes JSON null; otherwise the exact decimal text is written as a number.
    writer.value(value)
  }
}
