/*
 * Dagger qualifier separating same-typed bindings; kept in class files at binary retention.
 */
package at.cyvovio.application.injection

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TokenRefreshInterceptorQualifier
