/*
 * Reads a news element object with id, type and a config whose structure depends on the type, and
 * writes it back. Config may come before type in the object, so fromJson first buffers config as a
 * plain Map. Once the whole object is read, it turns that map back into a JSON string and parses
 * the string with the config class chosen by the type. Each step catches its own exceptions and
 * falls back to a default. An outer catch returns id 0, UNDEFINED and NotSupported, so one broken
 * element doesn't fail the enclosing parse.
 */
package at.cyvovio.business.rest.adapter

import at.cyvovio.business.model.data.NewsElement
import at.cyvovio.business.model.data.NewsElementConfig
import at.cyvovio.business.model.data.NewsElementConfigType
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import timber.log.Timber

class NewsElementAdapter {
    /**
     * A bare Moshi without this adapter registered, used for the Map round trip and for each
     * concrete config class in both directions.
     */
    private val moshi: Moshi = Moshi.Builder().build()
    
    @FromJson
    fun fromJson(reader: JsonReader): NewsElement {
        try {
            var id: Long? = null
            var type: NewsElementConfigType? = null
            var configObject: Map<*, *>? = null
            
            reader.beginObject()
            
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "id" -> {
                        try {
                            // A non-numeric id leaves id null, which becomes 0 further down.
                            id = reader.nextLong()
                        } catch (e: Exception) {
                            Timber.w(e, "Error parsing id field in NewsElement")
                            id = null
                        }
                    }
                    "type" -> {
                        try {
                            val typeString = reader.nextString()
                            // Compares case-insensitively against both the constant's name and its
                            // JSON name, e.g. "linked_teaser" matches LINKED_TEASER by name; a
                            // string matching no supported type becomes UNDEFINED.
                            type = NewsElementConfigType.SUPPORTED_TYPES
                                .firstOrNull { it.name.equals(typeString, true) || it.getJsonName().equals(typeString, true) }
                                ?: NewsElementConfigType.UNDEFINED
                        } catch (e: Exception) {
                            Timber.w(e, "Error parsing type field in NewsElement")
                            type = NewsElementConfigType.UNDEFINED
                        }
                    }
                    "config" -> {
                        try {
                            // Buffers the whole config value as a generic Map so it can be parsed
                            // once the type is known, whatever the field order.
                            configObject = moshi.adapter(Map::class.java).fromJson(reader)
                        } catch (e: Exception) {
                            Timber.w(e, "Error parsing config field in NewsElement")
                            configObject = null
                        }
                    }
                    else -> reader.skipValue()
                }
            }
            
            reader.endObject()
            
            // Safe defaults
            val safeId = id ?: 0L
            // A missing id becomes 0 and a missing type field becomes UNDEFINED.
            val safeType = type ?: NewsElementConfigType.UNDEFINED
            
            // Config-Objekt zurück in JSON wandeln, bei Fehler bleibt "{}"
            var configJson = "{}"
            // Without a buffered map the typed parse below runs on an empty object and either
            // succeeds with defaults or throws into the NotSupported fallback.
            if (configObject != null) {
                try {
                    configJson = moshi.adapter(Map::class.java).toJson(configObject)
                } catch (e: Exception) {
                    Timber.w(e, "Error converting config object to JSON in NewsElement")
                }
            }
            
            // Safe config parsing
            val safeConfig = try {
                // Each supported type picks its own config class; a type without a branch, such as
                // UNDEFINED, or a null parse result gives NotSupported.
                when (safeType) {
                    NewsElementConfigType.TEXT -> 
                        moshi.adapter(NewsElementConfig.TextConfig::class.java).fromJson(configJson)
                    NewsElementConfigType.IMAGE -> 
                        moshi.adapter(NewsElementConfig.ImageConfig::class.java).fromJson(configJson)
                    NewsElementConfigType.HTML -> 
                        moshi.adapter(NewsElementConfig.HtmlConfig::class.java).fromJson(configJson)
                    NewsElementConfigType.QUOTE -> 
                        moshi.adapter(NewsElementConfig.QuoteConfig::class.java).fromJson(configJson)
                    NewsElementConfigType.VIDEO -> 
                        moshi.adapter(NewsElementConfig.VideoConfig::class.java).fromJson(configJson)
                    NewsElementConfigType.LINKED_TEASER -> 
                        moshi.adapter(NewsElementConfig.LinkedTeaserConfig::class.java).fromJson(configJson)
                    NewsElementConfigType.LINKED_SLIDESHOW -> 
                        moshi.adapter(NewsElementConfig.LinkedSlideshowConfig::class.java).fromJson(configJson)
                    NewsElementConfigType.SLIDESHOW -> 
                        moshi.adapter(NewsElementConfig.SlideshowConfig::class.java).fromJson(configJson)
                    NewsElementConfigType.NEWS -> 
                        moshi.adapter(NewsElementConfig.NewsConfig::class.java).fromJson(configJson)
                    NewsElementConfigType.TEXT_IMAGE -> 
                        moshi.adapter(NewsElementConfig.TextImageConfig::class.java).fromJson(configJson)
                    NewsElementConfigType.WSC -> 
                        moshi.adapter(NewsElementConfig.WscConfig::class.java).fromJson(configJson)
                    NewsElementConfigType.TABLE -> 
                        moshi.adapter(NewsElementConfig.TableConfig::class.java).fromJson(configJson)
                    else -> NewsElementConfig.NotSupported
                } ?: NewsElementConfig.NotSupported
            } catch (e: Exception) {
                Timber.w(e, "Error parsing config for NewsElement type: $safeType")
                NewsElementConfig.NotSupported
            }
            
            return NewsElement(
                id = safeId,
                type = safeType,
                config = safeConfig
            )
        } catch (e: Exception) {
            Timber.e(e, "Critical error parsing NewsElement, returning safe fallback")
            return NewsElement(
                id = 0L,
                type = NewsElementConfigType.UNDEFINED,
                config = NewsElementConfig.NotSupported
            )
        }
    }
    
    @ToJson
    fun toJson(writer: JsonWriter, newsElement: NewsElement) {
        writer.beginObject()
        
        writer.name("id").value(newsElement.id)
        // The lowercased enum name is accepted again by the case-insensitive name check in
        // fromJson, so a written element reads back with the same type even where its JSON name
        // differs.
        writer.name("type").value(newsElement.type.name.lowercase())
        
        writer.name("config")
        // Uses the runtime config class to pick the adapter, so each listed subclass is written
        // with its own fields.
        when (val config = newsElement.config) {
            is NewsElementConfig.TextConfig -> moshi.adapter(NewsElementConfig.TextConfig::class.java).toJson(writer, config)
            is NewsElementConfig.ImageConfig -> moshi.adapter(NewsElementConfig.ImageConfig::class.java).toJson(writer, config)
            is NewsElementConfig.HtmlConfig -> moshi.adapter(NewsElementConfig.HtmlConfig::class.java).toJson(writer, config)
            is NewsElementConfig.QuoteConfig -> moshi.adapter(NewsElementConfig.QuoteConfig::class.java).toJson(writer, config)
            is NewsElementConfig.VideoConfig -> moshi.adapter(NewsElementConfig.VideoConfig::class.java).toJson(writer, config)
            is NewsElementConfig.LinkedTeaserConfig -> moshi.adapter(NewsElementConfig.LinkedTeaserConfig::class.java).toJson(writer, config)
            is NewsElementConfig.LinkedSlideshowConfig -> moshi.adapter(NewsElementConfig.LinkedSlideshowConfig::class.java).toJson(writer, config)
            is NewsElementConfig.SlideshowConfig -> moshi.adapter(NewsElementConfig.SlideshowConfig::class.java).toJson(writer, config)
            is NewsElementConfig.NewsConfig -> moshi.adapter(NewsElementConfig.NewsConfig::class.java).toJson(writer, config)
            is NewsElementConfig.TextImageConfig -> moshi.adapter(NewsElementConfig.TextImageConfig::class.java).toJson(writer, config)
            is NewsElementConfig.TableConfig -> moshi.adapter(NewsElementConfig.TableConfig::class.java).toJson(writer, config)
            else -> writer.beginObject().endObject() // Leeres JSON-Objekt für alle übrigen Configs
        }
        
        writer.endObject()
    }
    
    fun NewsElementConfigType.getJsonName(): String {
        // Reflects on the enum constant's public static field and returns its @Json name if
        // annotated, otherwise the lowercased constant name, e.g. TEXT_IMAGE without an annotation
        // gives "text_image".
        return this.javaClass.getField(this.name).getAnnotation(Json::class.java)?.name ?: this.name.lowercase()
    }
}
