package com.ixsafen.blazesdk.shared.exceptions

/**
 * Base sealed class representing exceptions that occur in the BlazeSDK.
 * Extends the standard [Exception] class to provide a specialized exception hierarchy.
 *
 * @property message The error message associated with the exception.
 */
sealed class BlazeException(message: String? = null) : Exception(message) {

    /**
     * Represents an exception that occurs when cloning fails.
     * @property message A descriptive error message about the failure scenario.
     */
    data class CloneFailureException(override val message: String) : BlazeException(message = message)

    /**
     * Represents an exception thrown when a request belongs to a different user.
     * @property message An optional descriptive error message.
     */
    data class RequestBelongsToDifferentUserException(override val message: String?) : BlazeException()


    /**
     * Represents an exception related to the remote widget configuration.
     *
     * @property message An optional descriptive error message.
     */
    data class RemoteWidgetConfigException(override val message: String? = null) : BlazeException()

    /**
     * Represents an exception thrown when a failure occurs during user management operations.
     * @property message An optional descriptive message explaining the nature of the user management failure.
     */
    data class UserManagementFailureException(override val message: String?) : BlazeException()

    /**
     * Represents an exception that is thrown when a function requires the main thread to be used,
     * but is called from a different thread (e.g., a background thread).
     */
    data object MainThreadRequiredException : BlazeException(message = "This operation must be executed on the main thread.")

    /**
     * Represents the exception thrown when the Widget is not initialized before being used.
     *
     * This exception indicates that the `initWidget()` method has not been called prior to interacting with the Widget.
     */
    data object WidgetNotInitializedException : BlazeException(message = "Widget is not initialized. Call the initWidget() method before using the widget.")
}
