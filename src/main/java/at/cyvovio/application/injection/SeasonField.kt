/*
 * Moshi JSON qualifier; fields carrying it use the adapter annotated alike.
 */
package at.cyvovio.application.injection

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class SeasonField
