/*
 * Dagger qualifier keeping upload/download bindings apart from other bindings of the same type.
 */
package at.cyvovio.application.injection

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthenticatedUploadDownload
