/*
 * Converts HomeFeed to and from a JSON object with five keys, each holding a list of News. Reading
 * walks the object once, matches keys through a prebuilt options table and hands each value to one
 * shared list adapter. It also clears one bit in a mask for every key it finds. When all five keys
 * appear, the normal constructor is called; otherwise the Kotlin default-arguments constructor is
 * looked up once by reflection, cached, and given the mask so absent lists take their declared
 * defaults. Writing emits all five keys in one fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeFeedJsonAdapter(
        moshi: Moshi
) : JsonAdapter<HomeFeed>() {
    /**
     * The index order must match the when branches in fromJson: index 0 is heroNews through index
     * 4 for moreNews.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("heroNews",
            "topNews",
            "moreForYou",
            "mostRead",
            "moreNews")

    /**
     * One adapter serves all five properties because they share the type List<News>.
     */
    private val listOfNewsAdapter: JsonAdapter<List<News>> = moshi.adapter<List<News>>(Types.newParameterizedType(List::class.java, News::class.java), emptySet(), "heroNews")

    /**
     * Holds the reflective constructor after its first lookup; if two threads race, each finds and
     * stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<HomeFeed>? = null


    override fun fromJson(reader: JsonReader): HomeFeed {
        var heroNews: List<News>? = null
        var topNews: List<News>? = null
        var moreForYou: List<News>? = null
        var mostRead: List<News>? = null
        var moreNews: List<News>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again; a JSON
            // null for any key throws instead of falling back to a default.
            when (reader.selectName(options)) {
                0 -> {
                    heroNews = listOfNewsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heroNews", "heroNews", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    topNews = listOfNewsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topNews", "topNews", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    moreForYou = listOfNewsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moreForYou", "moreForYou", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    mostRead = listOfNewsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mostRead", "mostRead", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    moreNews = listOfNewsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moreNews", "moreNews", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Keys not in options (selectName returns -1) are skipped together with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, so it matches only when every key was
        // read. Example: with only heroNews and topNews present the mask ends as 0xfffffffc, bits
        // 2 to 4 stay set, and the else branch fills moreForYou, mostRead and moreNews from their
        // defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            HomeFeed(
                    heroNews!!,
                    topNews!!,
                    moreForYou!!,
                    mostRead!!,
                    moreNews!!
            )
        } else {
            // Missing properties: use the synthetic constructor that applies the defaults
            val localConstructor = constructorRef
                    ?: HomeFeed::class.java.getDeclaredConstructor(
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // The trailing null fills the marker parameter that only sets the defaults
            // constructor's signature apart.
            localConstructor.newInstance(
                    heroNews,
                    topNews,
                    moreForYou,
                    mostRead,
                    moreNews,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeFeed?) {
        // Nulls are rejected here; callers that need nullable output wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heroNews")
        listOfNewsAdapter.toJson(writer, value_.heroNews)
        writer.name("topNews")
        listOfNewsAdapter.toJson(writer, value_.topNews)
        writer.name("moreForYou")
        listOfNewsAdapter.toJson(writer, value_.moreForYou)
        writer.name("mostRead")
        listOfNewsAdapter.toJson(writer, value_.mostRead)
        writer.name("moreNews")
        listOfNewsAdapter.toJson(writer, value_.moreNews)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("HomeFeed").append(')')
    }
}
