/*
 * Converts a RouteResponse to and from a JSON object with the keys routes and type. The list is
 * read through a Moshi adapter for List<Route> obtained from the same Moshi instance. fromJson
 * skips unknown keys and applies the class defaults itself, so no reflection is needed, and toJson
 * writes both keys.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RouteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RouteResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("routes", "type")

    private val listOfRouteAdapter: JsonAdapter<List<Route>> = 
        moshi.adapter<List<Route>>(
            Types.newParameterizedType(List::class.java, Route::class.java), 
            emptySet(), 
            "routes"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = 
        moshi.adapter<String?>(String::class.java, emptySet(), "type")


    override fun toString(): String = "GeneratedJsonAdapter(RouteResponse)"

    override fun fromJson(reader: JsonReader): RouteResponse {
        
        reader.beginObject()
        
        var routes: List<Route>? = null
        var type: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for routes throws, while a missing key leaves routes null
                // until the fallback below.
                0 -> routes = listOfRouteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routes", "routes", reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // For example, {"type":"x"} yields an empty route list and type x, matching the data class
        // defaults.
        return RouteResponse(
            routes = routes ?: emptyList(),
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: RouteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        
        writer.name("routes")
        listOfRouteAdapter.toJson(writer, value_.routes)
        
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        
        writer.endObject()
    }
}
