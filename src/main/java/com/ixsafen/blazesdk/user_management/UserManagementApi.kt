/*
 * Retrofit interface with two calls to the same versioned UserManagement path. The POST call sends
 * an external user ID, and the PUT call sends token data for renewal. Both fill the version path
 * segment and the ApiKey query parameter from defaults, and both return a Response whose body may
 * be null.
 */
package com.ixsafen.blazesdk.user_management

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_management.annotations.AuthRefreshCall
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementExternalIdRequest
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementRefreshTokenRequestNew
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface UserManagementApi {
    /**
     * This call carries AuthRefreshCall, not AuthNeeded, so AuthInterceptor adds no bearer header
     * to it.
     */
    @AuthRefreshCall
    @POST("{version}/UserManagement")
    suspend fun initUserManagement(
        @Path("version") version: String = "v1.3",
        @Query(value = "ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Body userManagementExternalIdRequest: UserManagementExternalIdRequest,
    ): Response<UserManagementResponse?>

    @AuthRefreshCall
    @PUT("{version}/UserManagement")
    suspend fun refreshToken(
        @Path("version") version: String = "v1.3",
        @Query(value = "ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Body userManagementRefreshTokenRequestNew: UserManagementRefreshTokenRequestNew,
    ): Response<UserManagementResponse?>
}
