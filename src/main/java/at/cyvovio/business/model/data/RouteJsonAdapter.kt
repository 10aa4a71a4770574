/*
 * Reads and writes a Route through Moshi as a JSON object with the keys path, name, type, icon and
 * active. fromJson matches each key by its index in the options list, passes the value to a
 * per-type adapter, and clears that property's bit in a mask; unknown keys are skipped. If all
 * five keys appeared, it calls the constructor directly. Otherwise it passes the mask to the
 * defaults constructor, which is found by reflection and then cached. toJson writes every key in a
 * fixed order.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class RouteJsonAdapter(moshi: Moshi) : JsonAdapter<Route>() {
    /**
     * selectName returns a position in this list, so the order here must match the branch numbers
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "name", "type", "icon", "active")

    private val nullableStringAdapter: JsonAdapter<String?> = 
        moshi.adapter<String?>(String::class.java, emptySet(), "path")

    private val routeTypeAdapter: JsonAdapter<RouteType> = 
        moshi.adapter<RouteType>(RouteType::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = 
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "active")

    /**
     * Holds the cached defaults constructor; volatile makes a lookup on one thread visible to
     * others, and concurrent first calls at worst repeat the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Route>? = null


    override fun toString(): String = "GeneratedJsonAdapter(Route)"

    override fun fromJson(reader: JsonReader): Route {
        
        reader.beginObject()
        
        var path: String? = null
        var name: String? = null
        var type: RouteType? = null
        var icon: String? = null
        var active = false
        // Each bit still set marks a property that was absent and takes the constructor's default
        var mask = -1
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // Unlike the string fields, a JSON null here throws instead of being stored.
                    type = routeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Clearing bits 1, 2, 4, 8 and 16 from -1 leaves -32, so this holds only when all five
        // keys were read; with only path and type read, mask is -6, and name, icon and active take
        // their defaults.
        if (mask == -32) {
            return Route(path, name, type as RouteType, icon, active)
        }
        val localConstructor: Constructor<Route> = this.constructorRef
            ?: Route::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                RouteType::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, and the final
        // null fills the marker parameter.
        return localConstructor.newInstance(path, name, type, icon, active, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Route?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        
        writer.name("type")
        routeTypeAdapter.toJson(writer, value_.type)
        
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        
        writer.endObject()
    }
}
