/*
 * Moshi JSON qualifier selecting the adapter annotated the same way for a field.
 */
package at.cyvovio.application.injection

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class StringId
