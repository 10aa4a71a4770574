/*
 * Dagger qualifier telling apart bindings of one type; binary retention suffices.
 */
package at.cyvovio.application.injection

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TokenInterceptor
