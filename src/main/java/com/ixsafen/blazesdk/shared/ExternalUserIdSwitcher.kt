package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.user_activity.UserActivityRepository
import com.ixsafen.blazesdk.user_management.auth.AuthTokenStore
import com.ixsafen.blazesdk.networking.response_handlers.ResponseHandler
import com.ixsafen.blazesdk.utils.managers.GeoConfigRepository
import com.ixsafen.blazesdk.utils.managers.StartupLambda
import com.ixsafen.blazesdk.utils.models.internal_response.ContentListResponse
import com.ixsafen.blazesdk.utils.models.internal_response.ErrorResponse2
import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ExternalUserIdSwitcher is responsible for switching the external user ID and handling the result of that switch.
 *
 * The switching process involves several steps:
 * 1. Checking if the proposed user ID differs from the existing one. If the IDs are the same, no action is needed, and a success callback is triggered.
 * 2. Cancelling any ongoing periodic tasks to stop background processes.
 * 3. Synchronizing user activities; if that fails, the failure callback is triggered.
 * 4. Sending the user management request with the new user ID and handling any errors.
 * 5. Refreshing the widget and user data.
 * 6. Reporting success or failure based on the outcomes of each step. Errors are communicated back via the failure callback.
 *
 * @constructor Creates an instance of ExternalUserIdSwitcher.
 * @param externalUserId The new external user ID to be set.
 * @param callback The callback to be invoked upon switching.
 */
class ExternalUserIdSwitcher(
    private val externalUserId: String,
    private val callback: (BlazeResult<Unit>) -> Unit
) {

    suspend fun switchExternalUserId() {
        try {
            val actualExternalUserId = AuthTokenStore.getExternalUserId()
            val proposedExternalUserId = BlazeSDK.getModifiedProposedExternalUserID(
                proposedExternalUserID = externalUserId
            )
            // The comparison uses the modified proposed ID rather than the raw input, so two
            // inputs that map to the same stored ID count as no change and report success without
            // cancelling any work.
            if (actualExternalUserId == proposedExternalUserId) {
                withContext(Dispatchers.Main) {
                    SuccessCallbackTask(callback).run()
                }
                return
            }

            // Cancel periodic tasks
            GeoConfigRepository.periodicTasks.forEach { task ->
                task.taskCurrentJob?.cancel()
            }
            // Clearing after cancelling leaves no stale job references, so periodic tasks from the
            // previous user are not kept once the ID changes.
            GeoConfigRepository.periodicTasks.clear()


            // Sync user activity
            val syncUserActivitiesResponse = UserActivityRepository.fetchUserActivity()
            // A failed activity sync stops the switch before any request is sent, so the stored
            // user ID is left unchanged.
            if (syncUserActivitiesResponse is ErrorResponse2) {
                withContext(Dispatchers.Main) {
                    ExternalIdFailureNotifier(callback).run()
                }
                return
            }

            // Send the user management request for the new user ID
            val response = ResponseHandler.safeApiCall { AuthTokenRefresher(proposedExternalUserId).run() }
            when (response) {
                is ContentListResponse -> {
                    val userManagementResponse = response.data

                    BlazeSDK.refreshWidgetAndGetUserData()
                    // StartupLambda runs in the repository scope rather than this coroutine, so
                    // success is reported without waiting for it to finish.
                    GeoConfigRepository.scope.launch {
                        StartupLambda()()
                    }

                    // Report success
                    withContext(Dispatchers.Main) {
                        SuccessResultTask(callback).run()
                    }
                }

                is ErrorResponse2 -> {
                    // Report failure
                    withContext(Dispatchers.Main) {
                        ExternalIdFailureReporter(callback).run()
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Every throwable, including one thrown by a callback task, is passed to the global
            // catcher first and then reported through the failure callback on the main thread.
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)

            withContext(Dispatchers.Main) {
                ExternalIdFailureCallback(callback).run()
            }
        }
    }
}
