/*
 * Dagger qualifier that tells unauthenticated bindings apart from same-typed default ones.
 */
package at.cyvovio.application.injection

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Unauthenticated
