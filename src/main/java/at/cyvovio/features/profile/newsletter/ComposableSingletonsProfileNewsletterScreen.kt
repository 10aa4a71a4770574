/*
 * Holds the newsletter screen's composable lambdas as single shared instances, so each one is
 * created once and not rebuilt on every recomposition. lambda1 is a top bar with a back button and
 * the newsletter title. lambda2 and lambda3 are identical spacers for use as lazy list items.
 * lambda4 renders Content with five fixture topics, a fresh nav controller and an event handler
 * that ignores every event.
 */
package at.cyvovio.features.profile.newsletter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

import at.cyvovio.R
import at.cyvovio.business.model.fixtures.fixtureChannelTopics
import at.cyvovio.ui.components.topbar.AppTopBarWithBackButton
import at.cyvovio.ui.theme.dimensions

internal object ComposableSingletonsProfileNewsletterScreen {
	val lambda1: @Composable () -> Unit = { AppTopBarWithBackButton(R.string.my_newsletter) }
	val lambda2: @Composable LazyItemScope.() -> Unit = {
		Spacer(
			Modifier.height(
				MaterialTheme.dimensions.spacingM
			)
		)
	}
	val lambda3: @Composable LazyItemScope.() -> Unit = {
		Spacer(
			Modifier.height(
				MaterialTheme.dimensions.spacingM
			)
		)
	}
	/**
	 * The UiState has no topics selected, so all five fixture topics appear as unselected.
	 */
	val lambda4: @Composable () -> Unit = {
		Content(
			controller = rememberNavController(),
			uiState = ProfileNewsletterViewModel.UiState(
				availableTopics = fixtureChannelTopics(5),
			),
			onEvent = {}
		)
	}
}
