/*
 * Returns the given settings rebuilt with the completed-onboarding flag set to the held value.
 */
package at.cyvovio.storage

import at.cyvovio.AppSettings

class CompletedOnboardingUpdate(private val value: Boolean) {

    suspend operator fun invoke(settings: AppSettings): AppSettings = settings.toBuilder()
        .setCompletedOnboarding(value).build()
}
