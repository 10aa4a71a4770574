/*
 * Sealed common parent of the three token request types, allowing exhaustive when checks.
 */
package at.cyvovio.business.model.dto.token

sealed class TokenRequest
