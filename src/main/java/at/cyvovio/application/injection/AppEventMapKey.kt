/*
 * Lets Dagger multibound map entries be keyed by an AppEvent, so bindings can be looked up per
 * event.
 */
package at.cyvovio.application.injection

import at.cyvovio.ui.manager.popup.core.AppEvent

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@MapKey
@Retention(AnnotationRetention.BINARY)
annotation class AppEventMapKey(val value: AppEvent)
