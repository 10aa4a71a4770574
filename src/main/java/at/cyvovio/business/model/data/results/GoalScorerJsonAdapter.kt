/*
 * Converts GoalScorer objects to and from JSON objects with snake_case keys, using one delegate
 * adapter per field type obtained from the supplied Moshi. fromJson reads keys in any order into
 * locals and records in a bit mask which keys appeared. It then either calls the constructor
 * directly or goes through Kotlin's defaults constructor, so absent keys fall back to the class's
 * defaults. toJson writes the same seven keys in a fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GoalScorerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GoalScorer>() {
  /**
   * The order of these names fixes the indices that selectName returns below, so 0 is id and 6 is
   * competitor; reordering them means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name",
      "last_name", "method", "match_time", "stoppage_time", "competitor")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")
  private val methodAdapter: JsonAdapter<Method> = moshi.adapter(Method::class.java, emptySet(),
      "method")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "stoppageTime")
  private val qualifierAdapter: JsonAdapter<Qualifier> = moshi.adapter(Qualifier::class.java,
      emptySet(), "competitor")

  /**
   * Volatile so that a constructor cached by one thread is visible to the others; concurrent first
   * calls at worst repeat the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GoalScorer>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(GoalScorer)"

  public override fun fromJson(reader: JsonReader): GoalScorer {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var method: Method? = null
    var matchTime: String? = null
    var stoppageTime: Int? = null
    var competitor: Qualifier? = null
    // Starts with every bit set, and each key that is read clears its own bit (id is bit 0,
    // competitor is bit 6). Any of the low seven bits still set afterwards marks an absent key. A
    // repeated key overwrites the earlier value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A key that is present with an explicit JSON null is rejected for non-null fields,
          // whereas a missing key is left to the defaults path.
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "first_name", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "last_name", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          method = methodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
              reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          matchTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchTime",
              "match_time", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          stoppageTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          competitor = qualifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("competitor",
              "competitor", reader)
          mask0 = mask0 and 64.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only the low seven bits clear, meaning all seven keys were read. If only
    // stoppage_time was absent, bit 5 (value 32) stays set, the mask is 0xffffffa0, and the
    // reflective path is taken.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GoalScorer(
          id = id,
          firstName = firstName as String,
          lastName = lastName as String,
          method = method as Method,
          matchTime = matchTime as String,
          stoppageTime = stoppageTime,
          competitor = competitor as Qualifier
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        GoalScorer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Method::class.java, String::class.java, Int::class.javaObjectType,
        Qualifier::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The mask is the extra int argument; Kotlin's defaults constructor substitutes a parameter's
    // default wherever its bit is set, so the null locals for absent keys are not used for
    // parameters that have defaults.
    return localConstructor.newInstance(
        id,
        firstName,
        lastName,
        method,
        matchTime,
        stoppageTime,
        competitor,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes every key in this fixed order, including id and stoppage_time when they are null;
   * whether a null then appears in the output depends on the writer's own null handling.
   */
  public override fun toJson(writer: JsonWriter, value_: GoalScorer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("method")
    methodAdapter.toJson(writer, value_.method)
    writer.name("match_time")
    stringAdapter.toJson(writer, value_.matchTime)
    writer.name("stoppage_time")
    nullableIntAdapter.toJson(writer, value_.stoppageTime)
    writer.name("competitor")
    qualifierAdapter.toJson(writer, value_.competitor)
    writer.endObject()
  }
}
