/*
 * Inline value wrapper around a list of Tag, annotated for both kotlinx.serialization and Moshi.
 */
package at.cyvovio.business.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
@JsonClass(generateAdapter = true)
value class Tags(@Json(name = "data") val data: List<Tag>)
