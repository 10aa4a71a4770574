/*
 * The values ErrorResponseJsonAdapter reads into ErrorResponse's type field.
 */
package at.cyvovio.business.model.data

/**
 * The kind of error a failed request's body names.
 */
enum class ErrorResponseType {
    UNDEFINED,
    NO_USERNAME,
}
