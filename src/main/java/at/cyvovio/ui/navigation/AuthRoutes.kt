/*
 * Declares the serializable onboarding and favorites destinations as a sealed set of NavRoute
 * types, so a when over AuthRoutes must cover each one.
 */
package at.cyvovio.ui.navigation

import at.cyvovio.business.model.data.TagResponse
import com.minovex.processor.GenerateTypeMap
import kotlinx.serialization.Serializable

@Serializable
sealed interface AuthRoutes : NavRoute {
    @Serializable
    data object OnboardingStart : AuthRoutes

    /**
     * Only the two routes with arguments carry GenerateTypeMap; this one holds a TagResponse.
     */
    @GenerateTypeMap
    @Serializable
    data class OnboardingLogin(val favorites: TagResponse) : AuthRoutes

    @GenerateTypeMap
    @Serializable
    data class OnboardingNewsletter(val showSignUp: Boolean) : AuthRoutes

    @Serializable
    data object FavoritesSelection : AuthRoutes

    @Serializable
    data object OnboardingFavorites : AuthRoutes
}
