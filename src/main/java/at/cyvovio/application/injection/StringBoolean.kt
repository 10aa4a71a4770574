/*
 * Moshi JSON qualifier; marked fields are decoded by the matching qualified adapter.
 */
package at.cyvovio.application.injection

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class StringBoolean
