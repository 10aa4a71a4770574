package at.cyvovio.business.model.dto.generated

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
* Values: Admin,AdminUsers,AdminUserSessions,AdminPush,AdminDashboard,User
*/
@JsonClass(generateAdapter = false)
enum class RoleDto(val value: kotlin.String){

    /**
     * The Json name and the constructor value must stay identical, or Moshi and encode/decode
     * would disagree on the wire text.
     */
    @Json(name = "Admin") Admin("Admin"),
    @Json(name = "AdminUsers") AdminUsers("AdminUsers"),
    @Json(name = "AdminUserSessions") AdminUserSessions("AdminUserSessions"),
    @Json(name = "AdminPush") AdminPush("AdminPush"),
    @Json(name = "AdminDashboard") AdminDashboard("AdminDashboard"),
    @Json(name = "User") User("User");

    /**
     * Override [toString()] to return the value instead of the enum variable name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the enum to its string value, or null if [data] is not a [RoleDto].
         */
        fun encode(data: Any?): kotlin.String? =  if (data is RoleDto) "$data" else null

        /**
         * Converts a value to the matching enum constant, comparing case-insensitively with the
         * string value of each constant.
         */
        fun decode(data: Any?): RoleDto? =
                if (data != null) {
                    // Lowercasing both sides makes "admin" and "ADMIN" decode to Admin; for
                    // non-string input the text comes from its toString(), so an instance of
                    // RoleDto matches itself.
                    val myData = "$data".lowercase()
                    // Returns null when nothing matches, so unknown roles never throw here.
                    RoleDto.values().firstOrNull { myData == "$it".lowercase() || data === it }
                } else {
                    null
                }
}
}
