package at.cyvovio.business.serialization

import kotlinx.serialization.json.Json

/**
 * The one kotlinx-serialization setup of the app (navigation arguments, stored consent data); keys
 * it does not know are skipped.
 */
object JsonConfig {
    val json: Json = Json { ignoreUnknownKeys = true }
}
