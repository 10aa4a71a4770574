/*
 * Holds one shared Json instance. Decoding tolerates fields it has no property for, and only
 * properties marked @Contextual pick up the registered serializer.
 */
package at.cyvovio.business.serialization

import java.time.OffsetDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual

/**
 * The one kotlinx-serialization setup of the app (navigation arguments, stored consent data); keys
 * it does not know are skipped, and @Contextual dates (a contest's) use OffsetDateTimeSerializer.
 */
object JsonConfig {
    val json: Json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule { contextual(OffsetDateTime::class, OffsetDateTimeSerializer) }
    }
}
