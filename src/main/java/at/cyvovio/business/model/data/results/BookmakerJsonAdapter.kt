/*
 * Converts Bookmaker objects to and from JSON objects with the keys name, logo_url, logo_url_inv,
 * link and quotas, using value adapters taken from the given Moshi instance at construction.
 * Reading tracks which keys appeared in a bit mask. When all five were seen it builds the object
 * through the primary constructor; otherwise it uses Kotlin's defaults constructor, looked up
 * reflectively and cached. Writing emits the five keys in a fixed order.
 */
package at.cyvovio.business.model.data.results

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookmakerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Bookmaker>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "logo_url",
        "logo_url_inv",
        "link",
        "quotas"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val bookmakerLinkAdapter: JsonAdapter<BookmakerLink> =
        moshi.adapter(BookmakerLink::class.java, emptySet(), "link")

    private val nullableListOfQuotaAdapter: JsonAdapter<List<Quota>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Quota::class.java
            ), emptySet(), "quotas"
        )

    override fun fromJson(reader: JsonReader): Bookmaker {
        reader.beginObject()
        // Starts with every bit set, and reading key i clears bit i, so any low bit still set
        // afterwards marks a parameter absent from the JSON. A repeated key keeps its last value.
        var mask = -1
        var name: String? = null
        var logoUrl: String? = null
        var logoUrlInv: String? = null
        var link: BookmakerLink? = null
        var quotas: List<Quota>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws a JsonDataException naming
                    // both the property and the JSON key.
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name",
                            "name", reader
                        )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    logoUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "logoUrl", "logo_url",
                            reader
                        )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    logoUrlInv = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "logoUrlInv", "logo_url_inv",
                            reader
                        )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    link = bookmakerLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "link",
                            "link", reader
                        )
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // Null is accepted here and still clears bit 0x10, so an explicit null yields
                    // null rather than the constructor default.
                    quotas = nullableListOfQuotaAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0 to 4 cleared, meaning all five keys were read. With only
        // name and link present, mask is 0xfffffff6, and the defaults constructor uses defaults
        // for logoUrl, logoUrlInv and quotas.
        return if (mask == 0xffffffe0.toInt()) {
            Bookmaker(
                name = name!!,
                logoUrl = logoUrl!!,
                logoUrlInv = logoUrlInv!!,
                link = link!!,
                quotas = quotas
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which has additional parameters
            // for the default expressions.
            (this.constructorRef ?:
            Bookmaker::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java,
                BookmakerLink::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
                .newInstance(name, logoUrl, logoUrlInv, link, quotas, mask, null)
        }
    }

    /**
     * Volatile makes a cached constructor visible across threads; concurrent first calls may each
     * look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Bookmaker>? = null

    override fun toJson(writer: JsonWriter, value: Bookmaker?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logo_url")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.name("logo_url_inv")
        stringAdapter.toJson(writer, value.logoUrlInv)
        writer.name("link")
        bookmakerLinkAdapter.toJson(writer, value.link)
        // The quotas key is always named; for a null value Moshi's writer drops the key unless
        // serializeNulls is enabled.
        writer.name("quotas")
        nullableListOfQuotaAdapter.toJson(writer, value.quotas)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 is exactly the length of GeneratedJsonAdapter(Bookmaker).
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("Bookmaker")
            append(')')
        }
    }
}
