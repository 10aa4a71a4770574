/*
 * Holds a user as exchanged in JSON: six fields are required, and the other eight may be absent,
 * defaulting to null except timeZone, which defaults to "Z".
 */
package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * UserDtoJsonAdapter follows this parameter order in its option indexes, mask bits and reflective
 * constructor signature, so any change here must be matched there.
 */
@JsonClass(generateAdapter = true)

data class UserDto(
        @Json(name = "email")
        val email: String,

@Json(name = "enabled")
val enabled: Boolean,

@Json(name = "blocked")
val blocked: Boolean,

@Json(name = "pro")
val pro: Boolean,

@Json(name = "id")
val id: String,

@Json(name = "hasPassword")
val hasPassword: Boolean,

@Json(name = "firstName")
val firstName: String? = null,

@Json(name = "lastName")
val lastName: String? = null,

@Json(name = "locale")
val locale: String? = null,

@Json(name = "timeZone")
val timeZone: String? = "Z",

@Json(name = "createdDate")
val createdDate: OffsetDateTime? = null,

@Json(name = "lastModifiedDate")
val lastModifiedDate: OffsetDateTime? = null,

@Json(name = "roles")
val roles: kotlin.collections.Set<RoleDto>? = null,

@Json(name = "imageUrl")
val imageUrl: String? = null
)
