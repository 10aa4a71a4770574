/*
 * Converts Tag to and from a JSON object keyed by its fifteen property names, with the JSON key
 * "sport" bound to sportFromTag. fromJson matches each key against a fixed options table, decodes
 * the value with an adapter for its type, and clears that property's bit in a mask; unknown keys
 * are skipped. Once the object closes, a fully cleared mask allows a direct constructor call.
 * Otherwise a reflected default-argument constructor fills every property that was not read.
 * toJson writes all fifteen keys, and the derived sport is never written.
 */
package at.cyvovio.business.model.data

import at.cyvovio.business.model.data.results.Sport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ACCIDENTAL_OVERRIDE")
class TagJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Tag>() {
    /**
     * selectName returns a key's index in this list, and that index chooses both the when branch
     * and the bit in fromJson: index n clears bit 2^n. Reordering or adding names therefore means
     * changing the branches and masks together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "categorisation", "entityId", "hasChildren", "id",
            "image", "imageDark", "name", "parentId",
            "priority", "type", "topics", "hasVideos",
            "hasData", "sport", "description",
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "categorisation")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasChildren")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")
    private val nullableListOfTopicAdapter = moshi.adapter<List<Topic>?>(
        Types.newParameterizedType(List::class.java, Topic::class.java),
        emptySet(),
        "topics",
    )
    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean so a JSON null can come back as
     * null. booleanAdapter is built from Boolean::class.java, which is the primitive type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasVideos")
    private val nullableSportAdapter: JsonAdapter<Sport?> = moshi.adapter(Sport::class.java, emptySet(), "sportFromTag")

    /**
     * Caches the reflective constructor after the first object built with defaults. Volatile makes
     * the stored value visible to other threads, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Tag>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Tag)"

    override fun fromJson(reader: JsonReader): Tag {
        var categorisation: String? = null
        var entityId: String? = null
        // When a key is absent, its placeholder value here is ignored because the mask bit stays
        // set and the constructor substitutes the declared default.
        var hasChildren: Boolean = false
        var id: String? = null
        var image: String? = null
        var imageDark: String? = null
        var name: String? = null
        var parentId: String? = null
        var priority: Int = 0
        var type: String? = null
        var topics: List<Topic>? = null
        var hasVideos: Boolean? = null
        var hasData: Boolean? = null
        var sportFromTag: Sport? = null
        var description: String? = null
        // Each key that is read clears its bit, so after all fifteen keys the low fifteen bits are
        // zero and mask equals -32768. Example: JSON with only "id" and "name" clears bits 3 and
        // 6, which leaves -73 and sends construction down the reflective path.
        var mask = - 1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categorisation = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    entityId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                // hasChildren, id, name and priority reject an explicit JSON null with an error
                // that names the property. The nullable fields accept null and still clear their
                // bit, so a null there replaces the default.
                2 -> {
                    hasChildren = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasChildren", "hasChildren", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    imageDark = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    priority = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priority", "priority", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    topics = nullableListOfTopicAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    hasVideos = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    hasData = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    sportFromTag = nullableSportAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Every key was seen, so no default is needed. The !! on id and name cannot fail, because
        // their bits are cleared only after a non-null read.
        if (mask == -32768) {
            @Suppress("UNCHECKED_CAST")
            return Tag(
                categorisation = categorisation,
                entityId = entityId,
                hasChildren = hasChildren,
                id = id!!,
                image = image,
                imageDark = imageDark,
                name = name!!,
                parentId = parentId,
                priority = priority,
                type = type,
                topics = topics,
                hasVideos = hasVideos,
                hasData = hasData,
                sportFromTag = sportFromTag,
                description = description,
            )
        }
        // The parameter types must match Tag's constructor in declaration order, followed by an
        // int for the mask and the marker type; otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        val ctor = constructorRef?.also {}
            ?: Tag::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Sport::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // A missing id or name is passed as null here, but its set bit makes the constructor
        // substitute "" before the primary constructor runs. The trailing null fills the marker
        // slot.
        @Suppress("UNCHECKED_CAST")
        return ctor.newInstance(
            categorisation,
            entityId,
            hasChildren,
            id,
            image,
            imageDark,
            name,
            parentId,
            priority,
            type,
            topics,
            hasVideos,
            hasData,
            sportFromTag,
            description,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Tag?) {
        // Null is refused; callers that need to write nullable values must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys go out in the same order as the options table. sportFromTag is written under
        // "sport", so reading the JSON back restores it, while the lazy sport is recomputed from
        // it.
        writer.beginObject()
        writer.name("categorisation")
        nullableStringAdapter.toJson(writer, value_.categorisation)
        writer.name("entityId")
        nullableStringAdapter.toJson(writer, value_.entityId)
        writer.name("hasChildren")
        booleanAdapter.toJson(writer, value_.hasChildren)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("imageDark")
        nullableStringAdapter.toJson(writer, value_.imageDark)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("parentId")
        nullableStringAdapter.toJson(writer, value_.parentId)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("topics")
        nullableListOfTopicAdapter.toJson(writer, value_.topics)
        writer.name("hasVideos")
        nullableBooleanAdapter.toJson(writer, value_.hasVideos)
        writer.name("hasData")
        nullableBooleanAdapter.toJson(writer, value_.hasData)
        writer.name("sport")
        nullableSportAdapter.toJson(writer, value_.sportFromTag)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
